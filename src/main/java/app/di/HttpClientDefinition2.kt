package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.OfflineCacheInterceptor
import app.network.interceptors.ResponseCacheInterceptor
import app.network.interceptors.SessionAuthInterceptor
import app.network.interceptors.TokenAuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Derives a new client from the client qualified BaseHttpClient instead of building one from
 * scratch, so the base configuration carries over.
 */
fun HttpClientDefinition2(scope: Scope, params: ParametersHolder): OkHttpClient {
    val createStore = createStore(scope, "\$this\$single", params, "it", "BaseHttpClient")
    val clazz = OkHttpClient::class
    val b = scope.get<OkHttpClient>(clazz, createStore, null).b()
    // Interceptors are chained through nested resolveScoped calls; the innermost is
    // ClientHeadersInterceptor, then Token, Session, OfflineCache, ErrorResponse and ResponseCache
    // outward.
    b.d.add(resolveScoped(b, resolveScoped(b, resolveScoped(b, resolveScoped(b, resolveScoped(b, scope.get<Interceptor>(ClientHeadersInterceptor::class, null, null), TokenAuthInterceptor::class.java, scope, null, null) as Interceptor, SessionAuthInterceptor::class.java, scope, null, null) as Interceptor, OfflineCacheInterceptor::class.java, scope, null, null) as Interceptor, ErrorResponseInterceptor::class.java, scope, null, null) as Interceptor, ResponseCacheInterceptor::class.java, scope, null, null) as Interceptor)
    // A new OkHttpClient is built from the modified builder, so the BaseHttpClient instance itself is not
    // the one returned.
    return OkHttpClient(b)
}
