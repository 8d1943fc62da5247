package app.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.quaranix.messenger.android.io.persistence.data.Attachment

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

        /** Two messages of one author sent within a minute of each other. */
        fun isSameGroup(message: MessageContactAttachment, other: MessageContactAttachment): Boolean =
            message.message.contact == other.message.contact &&
                kotlin.math.abs(message.message.created - other.message.created) < 60_000L
    }
}
