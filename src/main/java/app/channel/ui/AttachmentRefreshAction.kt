/*
 * Click action that passes the given message's attachment to the adapter listener's onShare; the
 * parameter named attachment holds the whole message.
 */
package app.channel.ui

import app.chat.storage.ChannelMessage
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter

internal class AttachmentRefreshAction(private val adapter: MessageContactAdapter,
                                       private val attachment: ChannelMessage) : () -> Unit {

    override fun invoke() {
        adapter.listener.onShare(this.attachment.attachment)
    }
}
