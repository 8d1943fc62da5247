package app.di

import app.network.interceptors.ClientInterceptor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call returns a new ClientInterceptor with no dependencies taken from the scope.
 */
object ModelDefinition : Lambda<ClientInterceptor>(2), Function2<Scope, ParametersHolder, ClientInterceptor> {
    override fun invoke(scope2: Scope, param: ParametersHolder): ClientInterceptor = ClientInterceptor()
}
