/*
 * Derives an OkHttpClient from the BaseHttpClient-qualified client, adding a shorter interceptor
 * chain than HttpClientDefinition2 and a ten-second ping interval.
 */
package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.SessionAuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

fun PollingHttpClientDefinition(scope: Scope, params: ParametersHolder): OkHttpClient {
    val createStore = named("BaseHttpClient")
    val clazz = OkHttpClient::class
    val b = scope.get<OkHttpClient>(clazz, createStore, null).newBuilder()
    // ClientHeadersInterceptor is passed with SessionAuthInterceptor, and that result is passed
    // with ErrorResponseInterceptor; TokenAuth and both cache interceptors are left out.
    val resolveScoped = ScopedResolverKt.addAndResolve(b, scope.get<ClientHeadersInterceptor>(), SessionAuthInterceptor::class.java, scope, null, null)
    val resolveScoped2 = ScopedResolverKt.addAndResolve(b, resolveScoped as Interceptor, ErrorResponseInterceptor::class.java, scope, null, null)
    // The chain is added as an application interceptor, so it runs once per call, even when the
    // response comes from cache.
    b.addInterceptor(resolveScoped2 as Interceptor)
    // Sets a ten-second ping interval.
    b.pingInterval(10, TimeUnit.SECONDS)
    // Apart from the added interceptor and ping interval, the built client keeps the base client's
    // settings.
    return b.build()
}
