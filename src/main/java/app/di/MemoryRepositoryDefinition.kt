/*
 * Koin definition that constructs LogoutManager from twelve dependencies, each resolved from the
 * scope by its constructor parameter's type, with no qualifier.
 */
package app.di

import app.ui2.LogoutManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MemoryRepositoryDefinition : Lambda<LogoutManager>(2), Function2<Scope, ParametersHolder, LogoutManager> {

    override fun invoke(scope: Scope, params: ParametersHolder): LogoutManager {
        // Any change to LogoutManager's constructor parameters must be mirrored here, and a type
        // Koin cannot resolve makes get() throw.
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
