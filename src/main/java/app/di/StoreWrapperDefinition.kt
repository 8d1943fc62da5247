/*
 * Koin definition that creates a DevHostInterceptor, resolving its single constructor argument
 * from the scope by that parameter's type.
 */
package app.di

import app.network.interceptors.DevHostInterceptor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreWrapperDefinition : Lambda<DevHostInterceptor>(2), Function2<Scope, ParametersHolder, DevHostInterceptor> {

    override fun invoke(scope: Scope, params: ParametersHolder): DevHostInterceptor = DevHostInterceptor(scope.get())

    companion object {
        val instance = StoreWrapperDefinition()
    }
}
