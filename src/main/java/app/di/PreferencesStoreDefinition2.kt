/*
 * Builds an AuthSessionManager from the scope's Android context and its SessionPreferences.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.session.AuthSessionManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No resolution parameters are used, so both inputs must already be defined in the scope.
 */
internal val PreferencesStoreDefinition2 = { scope: Scope, _: ParametersHolder ->
    AuthSessionManager(
        context = scope.androidContext(),
        preferences = scope.get<SessionPreferences>()
    )
}
