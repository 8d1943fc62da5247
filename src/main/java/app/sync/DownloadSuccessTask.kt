/*
 * Marks an attachment as downloaded by passing its id and the finished download's file to the
 * attachment DAO when run is called.
 */
package app.sync

import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.tonyodev.fetch2.Download

class DownloadSuccessTask(
    private val fileTransferManager: FileTransferManager,
    private val attachment: Attachment,
    private val downloadResult: Download
) {
    fun run() {
        fileTransferManager.attachmentDaoWrapper.attachmentDao.markDownloaded(
            attachment.id,
            downloadResult.file
        )
    }
}
