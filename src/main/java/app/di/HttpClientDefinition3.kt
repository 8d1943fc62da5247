package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.CookieInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import http.HttpClient
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Derives a client from the one qualified "BaseHttpClient", adding a single interceptor built by
 * chaining resolveScoped three levels deep.
 */
object HttpClientDefinition3 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? = scope2.get(HttpClient::class, createStore(scope2, "\$this\$single", param, "it", "BaseHttpClient"), null).newBuilder().run {
        // Only one addInterceptor call is made; the headers, cookie and error-response instances
        // are combined inside the nested resolveScoped calls.
        addInterceptor(
            resolveScoped(
                this,
                instance = resolveScoped(
                    this,
                    instance = scope2.get(ClientHeadersInterceptor::class, null, null),
                    primaryType = CookieInterceptor::class.java,
                    scope = scope2,
                    qualifier = null,
                    parameters = null,
                ),
                primaryType = ErrorResponseInterceptor::class.java,
                scope = scope2,
                qualifier = null,
                parameters = null,
            )
        )
        // Wraps the modified builder, so the base client resolved above is left unchanged.
        HttpClient(this)
    }
}
