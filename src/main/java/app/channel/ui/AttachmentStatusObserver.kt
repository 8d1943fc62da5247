/*
 * Passes observed values on to an attachment preview holder. The kind chosen at construction
 * decides the route: each value either goes to the holder's status channel or is pushed to its
 * message view as a download state.
 */
package app.channel.ui

import androidx.lifecycle.Observer
import app.logging.Logger2
import app.sync.FileTransferManager
import app.ui3.AttachmentMessageView
import com.quaranix.messenger.android.feature.channel.AttachmentWithPreviewMessageViewHolder
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import kotlinx.coroutines.channels.ClosedSendChannelException

/**
 * Observes one of two streams for a preview holder, chosen by kind: 0 reads PreviewStatus values,
 * any other value reads FileTransferManager.DownloadState values.
 */
class AttachmentStatusObserver(
    private val holder: AttachmentWithPreviewMessageViewHolder,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // The kind must match the observed stream, because a value of the other type fails
                // this cast.
                val status = o as PreviewStatus?
                if (status == null) {
                    // A null value is ignored, so nothing is sent and the channel stays open.
                    return
                }
                try {
                    // trySend never suspends, so it can run inside the observer callback. When the
                    // holder has no channel, the status is dropped.
                    holder.statusChannel?.trySend(status)
                } catch (e: ClosedSendChannelException) {
                    Logger2.logError(e)
                }
                // SUCCESS and FAILED are terminal. Closing the channel ends the for loop that
                // ImagePreviewLoadingListener runs over it.
                if (status == PreviewStatus.SUCCESS || status == PreviewStatus.FAILED) {
                    holder.statusChannel?.close()
                }
            }
            else -> {
                // The holder's messageView must be an AttachmentMessageView, or the cast below
                // throws.
                val state = o as FileTransferManager.DownloadState?
                if (state == null) {
                    return
                }
                (holder.messageView as AttachmentMessageView).setFileTransferStatus(state)
            }
        }
    }
}
