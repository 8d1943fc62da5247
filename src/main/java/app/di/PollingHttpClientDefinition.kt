package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.SessionAuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import ii.c_2
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Starts from the BaseHttpClient builder like the main client, but installs only header, session
 * and error interceptors.
 */
fun PollingHttpClientDefinition(scope: Scope, params: ParametersHolder): OkHttpClient {
    val createStore = createStore(scope, "\$this\$single", params, "it", "BaseHttpClient")
    val clazz = OkHttpClient::class
    val b = scope.get<OkHttpClient>(clazz, createStore, null).b()
    val resolveScoped = resolveScoped(b, scope.get<Interceptor>(ClientHeadersInterceptor::class, null, null), SessionAuthInterceptor::class.java, scope, null, null)
    val resolveScoped2 = resolveScoped(b, resolveScoped as Interceptor, ErrorResponseInterceptor::class.java, scope, null, null)
    b.a(resolveScoped2 as Interceptor)
    // Sets a ten-second interval on the builder field B.
    b.B = c_2.b("interval", 10, TimeUnit.SECONDS)
    return OkHttpClient(b)
}
