package app.sync

import app.model.AttachmentDownload
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func
import kotlinx.coroutines.launch

/**
 * Called once a download is enqueued: stores which download belongs to the attachment, so its
 * state can be observed by the download id.
 */
class AttachmentDownloadCallback(
    private val manager: FileTransferManager,
    private val attachment: Attachment
) : Func<Request> {

    override fun call(result: Request) {
        manager.launch {
            manager.attachmentDaoWrapper.attachmentDownloadDao.upsert(AttachmentDownload(attachment.id, result.id.toLong()))
        }
    }
}
