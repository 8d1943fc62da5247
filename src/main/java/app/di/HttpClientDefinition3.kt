/*
 * Koin definition that derives an OkHttpClient from the client named BaseHttpClient and adds one
 * interceptor produced by nested ScopedResolverKt.addAndResolve calls.
 */
package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.CookieInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

object HttpClientDefinition3 : Lambda<OkHttpClient>(2), Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * newBuilder() copies the base client's configuration, so the base client stays unchanged.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): OkHttpClient = scope2.get<OkHttpClient>(named("BaseHttpClient")).newBuilder().run {
        // The inner call gets the ClientHeadersInterceptor and the CookieInterceptor class. The
        // outer call gets that result and the ErrorResponseInterceptor class. Only the outer
        // result, cast to Interceptor, is added.
        addInterceptor(
            ScopedResolverKt.addAndResolve(
                this,
                ScopedResolverKt.addAndResolve(
                    this,
                    scope2.get<ClientHeadersInterceptor>(),
                    CookieInterceptor::class.java,
                    scope2,
                    null,
                    null,
                ) as Interceptor,
                ErrorResponseInterceptor::class.java,
                scope2,
                null,
                null,
            ) as Interceptor
        )
        build()
    }
}
