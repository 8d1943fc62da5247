/*
 * Cancels the upload behind an attachment, links it to the pending message that holds it, then
 * deletes the upload record; any exception goes to the view model's error handler and skips the
 * remaining steps.
 */
package app.channel.ui

import com.quaranix.messenger.android.io.persistence.data.Attachment

class CancelUploadJob(private val attachment: Attachment, private val viewModel: ChannelViewModel) {

    suspend fun run() {
        // The empty attachment has no upload to cancel.
        if (attachment == Attachment.EMPTY) return
        try {
            // blockingFirst blocks the calling thread until the DAO emits once.
            val upload = viewModel.attachmentDao.observeAttachmentUpload(attachment.id).blockingFirst()
            viewModel.fileUploader.cancelUpload(upload)

            // Falls back to the empty message when no pending message holds this upload.
            val message = viewModel.messageDao.loadMessagesWithAttachmentsToSend()
                    .firstOrNull { message -> message.uploads.any { it.fileUpload.id == upload.id } } ?: MessageWithUploads.EMPTY

            viewModel.attachmentDao.linkUploadToMessage(attachment.id, upload.id, message)
            viewModel.attachmentDao.deleteUpload(upload.id)
        } catch (ex: Exception) {
            viewModel.errorHandler.onError(ex)
        }
    }
}
