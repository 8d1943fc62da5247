package app.di

import app.ui2.LogoutManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MemoryRepositoryDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * All twelve LogoutManager dependencies are resolved by type, so each constructor parameter
     * type must have exactly one matching definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return LogoutManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    companion object {
        val instance = MemoryRepositoryDefinition()
    }
}
