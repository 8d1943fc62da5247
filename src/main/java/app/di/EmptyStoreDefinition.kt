package app.di

import app.clicks.SnackbarPresenterImpl
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Creates a new presenter with no dependencies.
 */
fun EmptyStoreDefinition(scope: Scope, params: a_2): SnackbarPresenterImpl {
    return SnackbarPresenterImpl()
}
