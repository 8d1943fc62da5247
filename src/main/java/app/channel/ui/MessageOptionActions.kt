package app.channel.ui

import android.content.Context
import androidx.lifecycle.Observer
import app.chat.storage.ChannelMessage
import app.ui3.copyToClipboard
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter

/**
 * Tap action "open image" of a local image message: the attachment is opened.
 */
class ItemChannelBinding(
    private val adapter: MessageContactAdapter,
    private val item: ChannelMessage
) : () -> Unit {
    override fun invoke() {
        adapter.listener.onShare(item.attachment)
    }
}

/**
 * Tap action "download" of an attachment message.
 */
class AttachmentDownloadAction(
    private val adapter: MessageContactAdapter,
    private val item: ChannelMessage
) : () -> Unit {
    override fun invoke() {
        adapter.listener.onDownload(item.attachment)
    }
}

/**
 * Menu option "download" of an attachment message; the Context is not needed.
 */
class AttachmentDismissHandler(
    private val adapter: MessageContactAdapter,
    private val item: ChannelMessage
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adapter.listener.onDownload(item.attachment)
    }
}

/**
 * Menu option "copy to clipboard": the message text goes to the clipboard.
 */
class AttachmentFileOpener(private val item: ChannelMessage) : (Context) -> Unit {
    override fun invoke(context: Context) {
        context.copyToClipboard(item.message.message ?: "")
    }
}

/**
 * Menu option "delete": asks to confirm deleting the one message.
 */
class UnreadCountUpdater(
    private val adapter: MessageContactAdapter,
    private val item: ChannelMessage
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adapter.listener.onItemClick(item, 1)
    }
}

/**
 * Runs the tap action chosen for the attachment's current transfer state.
 */
object PollWidgetBinding {
    @JvmField
    val OBSERVER: Observer<Any?> = Observer { action -> (action as? Function0<*>)?.invoke() }
}
