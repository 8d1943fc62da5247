package app.di

import app.chat.storage.SessionPreferences
import app.core.UserSession
import app.sync.SyncDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the [SyncDependencies] from the session preferences and the user session.
 */
internal object ServiceProvider : Function2<Scope, ParametersHolder, Any?> {
  /**
   * Both dependencies are resolved from the same scope before construction, so a missing
   * SessionPreferences or UserSession binding fails here rather than later inside
   * SyncDependencies.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
    val sessionPreferences = scope.get<SessionPreferences>()
    val userSession = scope.get<UserSession>()
    return SyncDependencies(
      sessionPreferences = sessionPreferences,
      userSession = userSession,
    )
  }
}
