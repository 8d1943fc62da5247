/*
 * Constructs a Store without resolving anything from the Koin scope.
 */
package app.di

import app.core.Store
import jk.a_2
import org.koin.core.scope.Scope

fun StoreDefinition(scope: Scope, params: a_2): Store {
    return Store()
}
