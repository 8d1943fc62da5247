package app.di

import app.network.interceptors.ClientInterceptor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call returns a new ClientInterceptor with no dependencies taken from the scope.
 */
object ModelDefinition : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? = ClientInterceptor()
}
