/*
 * Supplies a ResponseCacheInterceptor built on the Android context that Koin holds; the definition
 * parameters are not read.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import app.network.interceptors.ResponseCacheInterceptor
import org.koin.core.parameter.ParametersHolder

internal object LocalRepositoryDefinition : (Scope, ParametersHolder) -> ResponseCacheInterceptor {

    override fun invoke(scope: Scope, params: ParametersHolder): ResponseCacheInterceptor =
        ResponseCacheInterceptor(scope.androidContext())
}
