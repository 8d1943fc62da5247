package app.model

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Range of updated ids of a channel's messages that have already been synced.
 */
@Entity(tableName = "messages_sync_marker")
data class MessagesSyncMarker(
    @PrimaryKey
    @NonNull
    @JvmField
    val channelId: String,
    @JvmField
    val minLastSyncedUpdatedId: Long,
    @JvmField
    val maxLastSyncedUpdatedId: Long
) {
    companion object {
        val NONE: MessagesSyncMarker? = null

        /**
         * Uses the empty channel's id and Long.MIN_VALUE for both bounds, so nothing counts as
         * synced yet.
         */
        private val EMPTY = lazy { MessagesSyncMarker(Channel.defaultInstance.id, Long.MIN_VALUE, Long.MIN_VALUE) }
        val empty: MessagesSyncMarker
            get() = EMPTY.value
    }
}
