/*
 * Constructs a SnackbarPresenterImpl without dependencies; internal visibility keeps this factory
 * inside its Kotlin module.
 */
package app.di

import app.clicks.SnackbarPresenterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun EmptyStoreDefinition(scope: Scope, params: ParametersHolder): SnackbarPresenterImpl {
    return SnackbarPresenterImpl()
}
