package app.ui3

import app.chat.storage.SessionPreferences

private class SessionPreferencesResolver(
  private val koin: dk.a_2,
  qualifier: kk.a_2,
  defaultValue: () -> Any
) : () -> Any {
  /**
   * Resolves SessionPreferences from Koin; qualifier and default value are ignored.
   */
  override fun invoke(): Any = koin.getKoin().a.h().c(SessionPreferences::class, null, null)
}
