package app.model

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * How many messages of a channel a contact has not read (table unread_message_count).
 */
@Entity(
    tableName = "unread_message_count",
    primaryKeys = ["channelId", "contactId"],
    foreignKeys = [
        ForeignKey(entity = Channel::class, parentColumns = ["id"], childColumns = ["channelId"], onUpdate = ForeignKey.CASCADE),
        ForeignKey(entity = Contact::class, parentColumns = ["id"], childColumns = ["contactId"], onUpdate = ForeignKey.CASCADE)
    ]
)
data class UnreadMessageCount(
    val channelId: String,
    val contactId: String,
    val count: Long
) {
    companion object {
        /**
         * No channel, no contact, nothing unread.
         */
        val EMPTY = UnreadMessageCount("", "", 0L)
    }
}
