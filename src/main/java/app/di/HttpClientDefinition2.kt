package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.OfflineCacheInterceptor
import app.network.interceptors.ResponseCacheInterceptor
import app.network.interceptors.SessionAuthInterceptor
import app.network.interceptors.TokenAuthInterceptor
import hi.c0_2
import hi.y_2
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Derives a new client from the client qualified BaseHttpClient instead of building one from
 * scratch, so the base configuration carries over.
 */
fun HttpClientDefinition2(scope: Scope, params: a_2): c0_2 {
    val createStore = createStore(scope, "\$this\$single", params, "it", "BaseHttpClient")
    val clazz = c0_2::class
    val b = scope.get<c0_2>(clazz, createStore, null).b()
    // Interceptors are chained through nested resolveScoped calls; the innermost is
    // ClientHeadersInterceptor, then Token, Session, OfflineCache, ErrorResponse and ResponseCache
    // outward.
    b.d.add(resolveScoped(b, resolveScoped(b, resolveScoped(b, resolveScoped(b, resolveScoped(b, scope.get<y_2>(ClientHeadersInterceptor::class, null, null), TokenAuthInterceptor::class.java, scope, null, null) as y_2, SessionAuthInterceptor::class.java, scope, null, null) as y_2, OfflineCacheInterceptor::class.java, scope, null, null) as y_2, ErrorResponseInterceptor::class.java, scope, null, null) as y_2, ResponseCacheInterceptor::class.java, scope, null, null) as y_2)
    // A new c0_2 is built from the modified builder, so the BaseHttpClient instance itself is not
    // the one returned.
    return c0_2(b)
}
