/*
 * Wraps shared preferences and builds a reader for the contact sync markers under fixed keys.
 */
package app.contactsync

import android.content.SharedPreferences

class SyncMarkerStore(
        val sharedPreferences: SharedPreferences
) {
    /**
     * Nothing is read until the returned function is invoked.
     */
    fun getSyncMarkers(): () -> SyncMarker? = MinMaxMarkerReader(
            this,
            "contact-sync-marker-min",
            "contact-sync-marker-max"
    )

}
