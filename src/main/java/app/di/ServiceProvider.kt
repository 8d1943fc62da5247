/*
 * The UserSession fills the parameter named uniqueable and the preferences fill
 * sharedPrefsStorage. Call parameters are not read, and resolution fails if either type has no
 * registered definition.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.core.UserSession
import app.sync.SyncDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the [SyncDependencies] from the session preferences and the user session.
 */
internal object ServiceProvider : Function2<Scope, ParametersHolder, SyncDependencies> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SyncDependencies {
    val sessionPreferences = scope.get<SessionPreferences>()
    val userSession = scope.get<UserSession>()
    return SyncDependencies(
      sharedPrefsStorage = sessionPreferences,
      uniqueable = userSession,
    )
  }
}
