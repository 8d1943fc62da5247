/*
 * Saves an attachment and then downloads it. The upsert runs on the IO dispatcher and finishes
 * before the transfer starts. The returned job is then added as a source of transferStatus, and a
 * CallbackObserver reacts to it.
 */
package app.ui3

import app.ui.observers.CallbackObserver
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentDocs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadAttachmentJob(
  attachmentDocs: AttachmentDocs,
  attachment: Attachment
) {
  withContext(Dispatchers.IO) {
    attachmentDocs.attachmentDao.upsert(attachment)
  }
  val job = attachmentDocs.fileTransferManager.download(attachment)
  // And finally observe its state
  attachmentDocs.transferStatus.addSource(job, CallbackObserver(attachmentDocs, job))
}
