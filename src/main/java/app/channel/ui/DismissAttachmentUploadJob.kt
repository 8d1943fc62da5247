/*
 * Removes the attachment upload record from the DAO, then cancels the upload in the file uploader.
 */
package app.channel.ui

import app.model.FileUpload

class DismissAttachmentUploadJob(private val viewModel: ChannelViewModel, private val upload: FileUpload) {

    suspend fun run() {
        viewModel.attachmentDao.deleteAttachmentUpload(upload.id)
        viewModel.fileUploader.cancelUpload(upload)
    }
}
