/*
 * Bundles session preferences and the user session for sync code.
 */
package app.sync

import app.chat.storage.SessionPreferences
import app.core.UserSession

class SyncDependencies(
        val sharedPrefsStorage: SessionPreferences,
        val uniqueable: UserSession
) {
}
