/*
 * Binds a message bubble to the live transfer state of its attachment: it observes that attachment
 * through the adapter's file transfer manager, maps each state through a MessageActionResolver
 * built from per-message actions, and observes the result on the adapter's lifecycle owner.
 */
package app.channel.ui

import androidx.lifecycle.map
import app.sync.observeDistinct
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter

class AttachmentTransferBinder(
    private val holder: MessageBubbleHolder<*>,
    private val adapter: MessageContactAdapter
) : () -> Unit {

    override fun invoke() {
        // When the holder has no message bound, nothing is observed.
        holder.message?.let { message ->
            adapter.fileTransferManager.observe(message.attachment).map(MessageActionResolver(
                    ContactAdapterNotifyAction(adapter, message),
                    ContactAdapterRemoveAction(adapter, message),
                    message,
                    ItemChannelBinding(adapter, message),
                    AttachmentRefreshAction(adapter, message),
                    AttachmentDownloadAction(adapter, message)
                )::apply).observeDistinct(
                lifecycleOwner = adapter.lifecycleOwner,
                observer = PollWidgetBinding.OBSERVER
            )
        }
    }
}
