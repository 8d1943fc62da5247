/*
 * Derives an OkHttpClient from the client registered under the BaseHttpClient qualifier.
 * newBuilder carries over the base client's configuration. A chain of interceptors resolved in the
 * scope is added, and a separate client is built and returned.
 */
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
import org.koin.core.qualifier.named

fun HttpClientDefinition2(scope: Scope, params: ParametersHolder): OkHttpClient {
    val createStore = named("BaseHttpClient")
    val clazz = OkHttpClient::class
    val b = scope.get<OkHttpClient>(clazz, createStore, null).newBuilder()
    // The nesting runs inside out. The innermost call receives ClientHeadersInterceptor with
    // TokenAuthInterceptor. Each result is cast to Interceptor and passed outward with
    // SessionAuth, OfflineCache, ErrorResponse and then ResponseCache. The outermost result
    // becomes a network interceptor, which OkHttp skips for responses served from its cache. A
    // non-Interceptor result would throw ClassCastException.
    b.addNetworkInterceptor(ScopedResolverKt.addAndResolve(b, ScopedResolverKt.addAndResolve(b, ScopedResolverKt.addAndResolve(b, ScopedResolverKt.addAndResolve(b, ScopedResolverKt.addAndResolve(b, scope.get<ClientHeadersInterceptor>(), TokenAuthInterceptor::class.java, scope, null, null) as Interceptor, SessionAuthInterceptor::class.java, scope, null, null) as Interceptor, OfflineCacheInterceptor::class.java, scope, null, null) as Interceptor, ErrorResponseInterceptor::class.java, scope, null, null) as Interceptor, ResponseCacheInterceptor::class.java, scope, null, null) as Interceptor)
    // A new OkHttpClient is built from the modified builder, so the BaseHttpClient instance itself is not
    // the one returned.
    return b.build()
}
