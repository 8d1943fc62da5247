package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.SessionAuthInterceptor
import hi.c0_2
import hi.y_2
import ii.c_2
import java.util.concurrent.TimeUnit
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Starts from the BaseHttpClient builder like the main client, but installs only header, session
 * and error interceptors.
 */
fun PollingHttpClientDefinition(scope: Scope, params: a_2): c0_2 {
    val createStore = createStore(scope, "\$this\$single", params, "it", "BaseHttpClient")
    val clazz = c0_2::class
    val b = scope.get<c0_2>(clazz, createStore, null).b()
    val resolveScoped = resolveScoped(b, scope.get<y_2>(ClientHeadersInterceptor::class, null, null), SessionAuthInterceptor::class.java, scope, null, null)
    val resolveScoped2 = resolveScoped(b, resolveScoped as y_2, ErrorResponseInterceptor::class.java, scope, null, null)
    b.a(resolveScoped2 as y_2)
    // Sets a ten-second interval on the builder field B.
    b.B = c_2.b("interval", 10, TimeUnit.SECONDS)
    return c0_2(b)
}
