/*
 * Looks up SessionPreferences in the component's Koin container on each call; the qualifier and
 * defaultValue arguments are ignored.
 */
package app.ui3

import app.chat.storage.SessionPreferences

private class SessionPreferencesResolver(
  private val koin: org.koin.core.component.KoinComponent,
  qualifier: org.koin.core.qualifier.Qualifier,
  defaultValue: () -> Any
) : () -> Any {
  override fun invoke(): Any = koin.getKoin().get<Any>(SessionPreferences::class, null, null)
}
