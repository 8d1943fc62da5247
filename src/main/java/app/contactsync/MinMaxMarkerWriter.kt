/*
 * Saves a SyncMarker's min and max ids as longs under the two given keys of the store's shared
 * preferences.
 */
package app.contactsync

internal class MinMaxMarkerWriter(
        private val store: SyncMarkerStore,
        private val keyMinMarker: String,
        private val keyMaxMarker: String
): (SyncMarker) -> Unit {
    override fun invoke(value: SyncMarker) {
        // Both values go through one editor, so apply() writes them together.
        store.sharedPreferences.edit()
                .putLong(keyMinMarker, value.minLastSyncedUpdatedId)
                .putLong(keyMaxMarker, value.maxLastSyncedUpdatedId)
                .apply()
    }
}
