package app.sync

import callbacks.Consumer
import com.quaranix.messenger.android.io.persistence.data.Attachment
import downloads.DownloadResult
import kotlinx.coroutines.launch

internal class AttachmentConsumer(
    private val on: FileTransferManager,
    private val attachment: Attachment
) : Consumer<DownloadResult> {

    override fun accept(result: DownloadResult) {
        // Runs in the manager's scope; accept returns before DownloadSuccessTask finishes.
        on.launch {
            DownloadSuccessTask(on, attachment, result).run()
        }
    }
}
