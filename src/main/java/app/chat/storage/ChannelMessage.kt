/*
 * Chat list row model: pairs a message with its contact and display state (author run start and
 * end, side, attachment), keyed by message id.
 */
package app.chat.storage

import app.model.Contact
import app.model.Message
import app.ui.state.AuthorVisibility
import app.ui.state.Side
import com.quaranix.messenger.android.io.persistence.data.Attachment

data class ChannelMessage(
    override val message: Message,
    val contact: Contact,
    val isBeginningOf: AuthorVisibility = AuthorVisibility.None,
    val isEndOf: AuthorVisibility = AuthorVisibility.None,
    val alignment: Side = Side.LEFT,
    val attachment: Attachment = Attachment.EMPTY,
    var selected: Boolean = false,
) : ChannelMessageBase(message) {
    /**
     * The message id is the list content key, so each row is distinct.
     */
    override val content: String
        get() = message.id
}
