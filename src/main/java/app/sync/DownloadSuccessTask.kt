package app.sync

import com.quaranix.messenger.android.io.persistence.data.Attachment

class DownloadSuccessTask(
    private val fileTransferManager: FileTransferManager,
    private val attachment: Attachment,
    private val downloadResult: DownloadResult
) {
    /**
     * Stores the downloaded file's path against the attachment id, marking it as downloaded.
     */
    fun run() {
        fileTransferManager.attachmentDao.markDownloaded(
            attachment.id,
            downloadResult.path
        )
    }
}
