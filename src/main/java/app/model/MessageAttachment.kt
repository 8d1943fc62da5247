/*
 * Join table linking messages to attachments: the composite key stores each message and attachment
 * pair once, and deleting a message cascades to its links.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "message_attachment",
    foreignKeys = [ForeignKey(
        entity = Message::class,
        parentColumns = ["id"],
        childColumns = ["message_id"],
        onDelete = ForeignKey.CASCADE
    )],
    primaryKeys = ["message_id", "attachment_id"],
)
data class MessageAttachment(
    @ColumnInfo(name = "message_id")
    @JvmField
    val messageId: String,
    @ColumnInfo(name = "attachment_id")
    @JvmField
    val attachmentId: String,
) {
    companion object {
        /**
         * The instance is built on first access, so callers read EMPTY.value.
         */
        val EMPTY = lazy {
            MessageAttachment("", "")
        }
    }
}
