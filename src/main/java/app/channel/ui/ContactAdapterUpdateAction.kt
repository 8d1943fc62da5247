/*
 * Context-taking action that tells the adapter's listener to cancel the upload of the message's
 * attachment; the Context is not used.
 */
package app.channel.ui

import app.chat.storage.ChannelMessage
import android.content.Context
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter

class ContactAdapterUpdateAction(
    private val adapter: MessageContactAdapter,
    private val item: ChannelMessage
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adapter.listener.onCancelUpload(item.attachment)
    }
}
