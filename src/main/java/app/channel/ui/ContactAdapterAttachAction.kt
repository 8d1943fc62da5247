/*
 * Binds one message so that invoking it with any Context passes that message's attachment to the
 * adapter listener's onCopy; the Context is ignored.
 */
package app.channel.ui

import android.content.Context
import app.chat.storage.ChannelMessage
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter

class ContactAdapterAttachAction(
    private val adapter: MessageContactAdapter,
    private val item: ChannelMessage,
) : (Context) -> Unit {
    override fun invoke(it: Context) {
        adapter.listener.onCopy(item.attachment)
    }
}
