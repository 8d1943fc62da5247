package app.di

import app.network.interceptors.DevHostInterceptor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreWrapperDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Koin definition for DevHostInterceptor; its single dependency is resolved by type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = DevHostInterceptor(scope.get())

    companion object {
        val instance = StoreWrapperDefinition()
    }
}
