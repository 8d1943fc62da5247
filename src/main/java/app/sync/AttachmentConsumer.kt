/*
 * Receives a finished Fetch download and, inside the file transfer manager's coroutine scope, runs
 * the success task for the attachment given at construction.
 */
package app.sync

import io.reactivex.functions.Consumer
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.launch

internal class AttachmentConsumer(
    private val on: FileTransferManager,
    private val attachment: Attachment
) : Consumer<Download> {

    override fun accept(result: Download) {
        on.launch {
            DownloadSuccessTask(on, attachment, result).run()
        }
    }
}
