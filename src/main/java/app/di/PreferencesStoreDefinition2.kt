package app.di

import app.chat.storage.SessionPreferences
import app.session.AuthSessionManager
import d.e_2
import jk.a_2
import mk.b_2

/**
 * AuthSessionManager takes both the context and the SessionPreferences instance.
 */
private val PreferencesStoreDefinition2 = { scope: b_2, _: a_2 ->
    AuthSessionManager(
        context = e_2.b(scope),
        preferences = scope.c(SessionPreferences::class, null, null)
    )
}
