/*
 * Room entity for one chat message, stored in the "message" table and keyed by a string id; it
 * also carries delivery state, a soft-delete flag and the updatedId that Updatable requires.
 */
package app.model

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Updatable
import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState

/**
 * The composite index leads with channelId, so it serves queries that filter by channel and order
 * by created, but not queries on created alone.
 */
@Entity(
    tableName = "message",
    indices = [Index("channelId", "created")],
)
data class Message(
    @PrimaryKey
    @NonNull
    @JvmField
    val id: String = "-1",
    @JvmField
    val serverId: String? = null,
    @NonNull
    @JvmField
    val channelId: String,
    @JvmField
    val message: String? = null,
    @JvmField
    val notificationType: NotificationType? = null,
    @JvmField
    val notificationArg1: String? = null,
    @JvmField
    val notificationArg2: String? = null,
    @JvmField
    val created: Long,
    @JvmField
    val contact: String? = null,
    override val updatedId: Long = Long.MIN_VALUE,
    @JvmField
    val syncingState: MessageDeliveryState = MessageDeliveryState.SENDING,
    @JvmField
    val hasAttachments: Boolean? = null,
    @ColumnInfo(defaultValue = "0")
    @JvmField
    val deleted: Boolean = false,
) : Updatable {
    /** A member's own text is written in markdown; notification messages and a row without text (EMPTY) are plain. */
    val isMarkdown: Boolean
        get() = notificationType == null && message != null

    companion object {
        /**
         * Placeholder row with a blank id and channelId, created at Long.MIN_VALUE and marked
         * DELIVERED instead of the SENDING default.
         */
        val EMPTY = Message(
            id = "",
            channelId = "",
            created = Long.MIN_VALUE,
            syncingState = MessageDeliveryState.DELIVERED
        )
        val NONE: Message? = null
    }
}
