/*
 * Builds a FeatureManager from the SessionPreferences instance that the given Koin scope resolves.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.navigation2.FeatureManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun ClientWrapperDefinition(scope: Scope, params: ParametersHolder): FeatureManager {
    val c = scope.get<SessionPreferences>()
    return FeatureManager(c)
}
