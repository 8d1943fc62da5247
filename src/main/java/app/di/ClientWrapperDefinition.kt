package app.di

import app.chat.storage.SessionPreferences
import app.navigation2.FeatureManager
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Builds a FeatureManager from the shared SessionPreferences; no parameters are read.
 */
fun ClientWrapperDefinition(scope: Scope, params: a_2): FeatureManager {
    val c = scope.get<SessionPreferences>(SessionPreferences::class, null, null)
    return FeatureManager(c)
}
