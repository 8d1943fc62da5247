/*
 * Groups the API interface and session preferences as public read-only properties of one holder.
 */
package app.repository2

import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.io.api.CoyoApiInterface

class PrefsDependencies(
    val coyoApiInterface: CoyoApiInterface,
    val sharedPrefsStorage: SessionPreferences
)
