package app.chat.storage

import app.core.ContactHelper
import app.model.Contact
import app.model.MessageContactAttachment
import app.ui.state.Side
import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * The list row for a stored message: a notification row for notification messages, else a chat
 * row with its author and attachment, on the right side when the current user wrote it.
 */
fun ChannelMessageBase(messageAttachment: MessageContactAttachment, contactUtils: ContactHelper): ChannelMessageBase =
    if (messageAttachment.message.notificationType != null) {
        NotificationMessage(messageAttachment.message)
    } else {
        ChannelMessage(
            message = messageAttachment.message,
            contact = messageAttachment.contact ?: Contact.EMPTY,
            alignment = if (contactUtils.isCurrentUser(messageAttachment.message.contact)) Side.RIGHT else Side.LEFT,
            attachment = messageAttachment.attachment ?: Attachment.EMPTY,
        )
    }
