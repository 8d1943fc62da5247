/*
 * View holder for attachment messages. Its bubble is an AttachmentMessageView whose avatar clicks
 * go through AvatarClickHandler. Each bind shows the message's attachment and moves one shared
 * ObserverDispatcher onto that attachment's transfer-state LiveData, observed for as long as the
 * given lifecycle owner allows.
 */
package app.channel.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.chat.storage.ChannelMessage
import app.image.AvatarImageLoader
import app.observer.ObserverDispatcher
import app.sync.FileTransferManager
import app.ui3.AttachmentMessageView
import app.cache.ChannelCache
import androidx.lifecycle.LiveData
import com.quaranix.messenger.android.io.persistence.data.ChannelType

internal class AttachmentMessageItem(
    context: Context,
    onAvatarClicked: ItemEventListener,
    imageLoader: AvatarImageLoader,
    private val lifecycleOwner: LifecycleOwner,
    private val fileTransferManager: FileTransferManager,
    timeRenderer: ChannelCache,
    channelType: ChannelType) : MessageBubbleHolder<AttachmentMessageView>(
    context,
    { AttachmentMessageView(context, eventListenerWithTracking = AvatarClickHandler(onAvatarClicked)) },
    timeRenderer,
    channelType
) {
    // Remembers the LiveData observed by the last bind, so that the next bind can detach from it.
    private var currentTransferState: LiveData<FileTransferManager.DownloadState>? = null
    private val transferObserver = ObserverDispatcher(this)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun bind(item: ChannelMessage?) {
        super.bind(item)
        message?.let {
            val message = it
            bubble.setAttachment(message.attachment)

            // A reused holder must stop receiving the previous attachment's states; without this
            // it would get updates for two attachments.
            currentTransferState?.removeObserver(transferObserver)

            val liveData = fileTransferManager.observe(message.attachment)
            liveData.observe(lifecycleOwner, transferObserver)
            currentTransferState = liveData
        }
    }
}
