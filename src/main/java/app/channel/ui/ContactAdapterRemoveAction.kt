/*
 * Binds one message so that invoking this no-argument callback passes its attachment to the
 * adapter listener's onCancelUpload.
 */
package app.channel.ui

import app.chat.storage.ChannelMessage
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter

class ContactAdapterRemoveAction(
    private val adapter: MessageContactAdapter,
    private val item: ChannelMessage,
) : () -> Unit {
    override fun invoke() {
        adapter.listener.onCancelUpload(item.attachment)
    }
}
