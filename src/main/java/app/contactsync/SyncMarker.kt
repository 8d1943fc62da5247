/*
 * Holds the lowest and highest last-synced update ids as one value.
 */
package app.contactsync

data class SyncMarker(
        val minLastSyncedUpdatedId: Long,
        val maxLastSyncedUpdatedId: Long
)
