/*
 * Drives an attachment preview's status indicator from Glide load results. A loaded image marks
 * the preview as successful, and a failed load marks it failed. The exception is a 404 among the
 * causes, where a coroutine on the holder first applies the status stored in PreviewManager. It
 * then follows the holder's status channel, which AttachmentStatusObserver fills and closes after
 * SUCCESS or FAILED.
 */
package app.channel.ui

import android.graphics.drawable.Drawable
import app.ui3.exhaustive
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quaranix.messenger.android.feature.channel.AttachmentWithPreviewMessageViewHolder
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.ProcessingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImagePreviewLoadingListener(
    private val holder: AttachmentWithPreviewMessageViewHolder,
    private val attachment: Attachment
) : RequestListener<Drawable> {

    /**
     * Update the preview status.
     *
     * @param status The attachment preview status.
     */
    private fun handleStatus(status: PreviewStatus) {
        // SUCCESS does not mark the view as done: it hands over to showProcessing for this
        // attachment. CANNOT_PROCESS shows the same failed state as FAILED.
        when (status) {
            PreviewStatus.SUCCESS -> holder.showProcessing(attachment)
            PreviewStatus.FAILED ->
                holder.messageView.setPreviewStatus(ProcessingStatus.FAILED)
            PreviewStatus.CANNOT_PROCESS ->
                holder.messageView.setPreviewStatus(ProcessingStatus.FAILED)
            PreviewStatus.PROCESSING ->
                holder.messageView.setPreviewStatus(ProcessingStatus.PROCESSING)
        }.exhaustive
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.messageView.setPreviewStatus(ProcessingStatus.SUCCESS)
        // Returning false lets Glide still put the drawable on the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // We show the processing indicator for the imagePreview, if there was no
        // imagePreview available
        val exception = e!!.causes.filterIsInstance<HttpException>().firstOrNull()
        // Only an HTTP 404 switches to following the processing status. Any other cause, or no
        // HTTP cause at all, goes to the else branch.
        if (exception?.statusCode == 404) {
            // The coroutine runs on Main because handleStatus updates views, and it uses the
            // holder as its coroutine scope.
            holder.launch(Dispatchers.Main) {
                try {
                    // Apply the stored status first, then follow the status channel.
                    val status = holder.previewManager.getPreviewStatus(holder.channelId, attachment.serverId)

                    // When no status is stored, the code goes straight to the channel.
                    if (status != null) {
                        handleStatus(status)
                    }
                    // Without a channel, the coroutine ends after the stored status. Otherwise the
                    // loop suspends until the channel is closed, for example by
                    // AttachmentStatusObserver after a terminal status.
                    for (messageStatus in holder.statusChannel ?: return@launch) {
                        handleStatus(messageStatus)
                    }
                } catch (e: Exception) {
                    // A failure in the lookup or the channel goes to the holder's error handler
                    // instead of ending the coroutine with an exception.
                    holder.errorHandler.onError(e)
                }
            }
        } else {
            holder.messageView.setPreviewStatus(ProcessingStatus.FAILED)
        }

        // Returning false leaves Glide to finish handling the failure in its usual way.
        return false
    }
}
