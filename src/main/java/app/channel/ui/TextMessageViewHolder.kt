/*
 * Message bubble holder whose view is a MessageTextView. bind renders the message through the
 * notification text renderer and Markwon, or shows a localized deleted-message notice with a
 * deleted icon.
 */
package app.channel.ui

import android.content.Context
import android.text.Spanned
import app.cache.ChannelCache
import app.chat.storage.ChannelMessage
import app.feature.password.StringResultListener
import app.messaging.NotificationTextRenderer
import app.ui.state.Side
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import app.ui3.MessageTextView
import io.noties.markwon.Markwon

/**
 * The view factory ignores its ctx argument and builds the MessageTextView from the constructor's
 * context, wrapping the avatar and link listeners in AvatarClickHandler and
 * ChannelLinkClickAdapter.
 */
internal class TextMessageViewHolder(
    context: Context,
    onAvatarClicked: ItemEventListener,
    private val messageRenderer: NotificationTextRenderer,
    onLinkClicked: StringResultListener,
    timeRenderer: ChannelCache,
    channelType: ChannelType,
    private val markwon: Markwon
) : MessageBubbleHolder<MessageTextView>(
    context,
    { ctx ->
        MessageTextView(
            context,
            null,
            onAvatarClicked = AvatarClickHandler(onAvatarClicked),
            onLinkClicked = ChannelLinkClickAdapter(onLinkClicked)
        )
    },
    timeRenderer,
    channelType
) {

    override fun bind(message: ChannelMessage?) {
        // super.bind runs first; the rendering below reads this.message, not the argument.
        super.bind(message)
        this.message?.let { nonNullItem ->
            messageRenderer.renderNotification(nonNullItem.message)?.let {
                // If the renderer returns null, the view keeps whatever text and icon it already
                // had.
                view.let { textView ->
                    if (nonNullItem.message.deleted) {
                        // Alignment comes from the bind argument: LEFT picks the incoming text,
                        // while any other side or a null message picks the outgoing text.
                        val deletedMessage = when (message?.alignment) {
                            Side.LEFT -> R.string.messaging_incoming_deleted_message
                            else -> R.string.messaging_outgoing_deleted_message
                        }
                        val result: Spanned = markwon.toMarkdown(textView.context.getString(deletedMessage))
                        textView.messageText = result
                        textView.setDrawableStart(R.drawable.ic_message_deleted)
                    } else {
                        // Passing 0 clears any start drawable, such as the deleted icon from an
                        // earlier bind.
                        textView.setDrawableStart(0)
                        val message: Spanned = markwon.toMarkdown(it.toString())
                        textView.messageText = message
                    }
                }
            }
        }
    }
}
