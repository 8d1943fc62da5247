/*
 * Reads two long markers from the store's shared preferences under the given keys and returns them
 * as one SyncMarker, or null when neither is stored.
 */
package app.contactsync

internal class MinMaxMarkerReader(
        private val store: SyncMarkerStore,
        private val keyMinMarker: String,
        private val keyMaxMarker: String
): () -> SyncMarker? {
    override fun invoke(): SyncMarker? {
        val minMarker = store.sharedPreferences.getLong(keyMinMarker, Long.MIN_VALUE)
        val maxMarker = store.sharedPreferences.getLong(keyMaxMarker, Long.MIN_VALUE)

        // Missing keys read as Long.MIN_VALUE, so null needs both values negative; one stored
        // value still yields a marker.
        if (minMarker < 0 && maxMarker < 0) {
            return null
        }

        return SyncMarker(minMarker, maxMarker)
    }
}
