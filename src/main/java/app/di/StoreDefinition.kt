package app.di

import app.core.Store
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an empty Store with no dependencies.
 */
fun StoreDefinition(scope: Scope, params: ParametersHolder): Store {
    return Store()
}
