/*
 * Holds one reference to the session preferences.
 */
package app.core

import app.chat.storage.SessionPreferences

class StorageHolder(
    val storage: SessionPreferences
)
