/*
 * Converts data for the channel screen in one of two ways, chosen by kind. Kind 0 turns a file
 * name into a path under the owner's voice recording directory. Any other kind turns message rows
 * into display items, pairing each message with its neighbours so that the owner can pick header
 * types for it. Rows carrying a notification type skip that step and become NotificationMessage
 * instead.
 */
package app.channel.ui

import app.chat.storage.ChannelMessage
import app.chat.storage.ChannelMessageBase
import app.chat.storage.NotificationMessage
import app.model.Contact
import app.model.MessageContactAttachment
import app.ui.state.Side
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.io.File

class MessageListMapper(
    val owner: ChannelViewModel,
    val kind: Int
) : androidx.arch.core.util.Function<Any?, Any?> {

    override fun apply(data: Any?): Any? = when(kind) {
        0 -> {
            // The unchecked cast fails unless data is a non-null String; with directory "/rec" and
            // name "a.m4a" the result is "/rec/a.m4a" on Unix-style separators.
            val name = data as String

            "${owner.voiceRecordingFilePath}${File.separator}$name"
        }
        else -> {
            val messages = data as List<MessageContactAttachment>
            // Padding both ends with EMPTY makes windowed(3) give exactly one window per message,
            // so the first and last messages still get a neighbour. For [A, B] the windows are
            // (EMPTY, A, B) and (A, B, EMPTY). An empty list pads to two items and yields no
            // windows, so the result is empty.
            messages.toMutableList().apply {
                add(0, MessageContactAttachment.EMPTY)
                add(MessageContactAttachment.EMPTY)
            }.windowed(3)
                .map { window ->
                    Triple(
                        window[0],
                        window[1],
                        window[2]
                    )
                }
                .fold(mutableListOf<ChannelMessageBase>()) { list, (previous, current, next) ->
                    val message = current.message
                    list += if (message.notificationType != null) {
                        NotificationMessage(message)
                    } else {
                        // A missing contact is replaced by Contact.EMPTY before the current-user
                        // check, so the message is placed on the right only when its contact is
                        // the current user.
                        val contact = current.contact ?: Contact.EMPTY
                        val side = if (owner.contactUtils.isContactCurrentUser(contact)) Side.RIGHT
                        else Side.LEFT
                        // The list is newest first, so next is the older neighbour (shown above): a
                        // message begins a run against next and ends one against previous.
                        val previousHeaderType = owner.getMessageHeaderType(current, next)
                        val nextHeaderType = owner.getMessageHeaderType(current, previous)
                        val attachment = current.attachment ?: Attachment.EMPTY
                        ChannelMessage(message, contact, previousHeaderType, nextHeaderType, side, attachment)
                    }
                    list
                }
        }
    }
}
