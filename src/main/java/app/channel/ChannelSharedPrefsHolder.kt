/*
 * Wraps a SessionPreferences instance in its own type, exposed read-only as sharedPrefs.
 */
package app.channel

import app.chat.storage.SessionPreferences

class ChannelSharedPrefsHolder(val sharedPrefs: SessionPreferences)
