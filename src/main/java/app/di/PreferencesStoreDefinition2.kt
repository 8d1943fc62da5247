package app.di

import app.chat.storage.SessionPreferences
import app.session.AuthSessionManager
import d.e_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AuthSessionManager takes both the context and the SessionPreferences instance.
 */
private val PreferencesStoreDefinition2 = { scope: Scope, _: ParametersHolder ->
    AuthSessionManager(
        context = e_2.b(scope),
        preferences = scope.get(SessionPreferences::class, null, null)
    )
}
