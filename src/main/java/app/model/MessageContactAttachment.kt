package app.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.util.DateUtils
import org.joda.time.DateTime

data class MessageContactAttachment(
    @Embedded val message: Message,

    @Relation(
        parentColumn = "contact",
        entityColumn = "id",
        entity = Contact::class
    )
    val contact: Contact?,

    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        entity = Attachment::class,
        associateBy = Junction(
            value = MessageAttachment::class,
            parentColumn = "message_id",
            entityColumn = "attachment_id",
        )
    )
    val attachment: Attachment?,
)  {
    companion object {
        /**
         * Combines the empty placeholders of message, contact and attachment.
         */
        val EMPTY = MessageContactAttachment(Message.EMPTY, Contact.EMPTY, Attachment.EMPTY)

        /**
         * True when a day header stands between the two messages (they fall on different days), so
         * the author shows again; on one day the header shrinks to the status or to nothing.
         */
        fun isSameGroup(message: MessageContactAttachment, other: MessageContactAttachment): Boolean =
            !DateUtils.isSameDay(DateTime(message.message.created), DateTime(other.message.created))
    }
}
