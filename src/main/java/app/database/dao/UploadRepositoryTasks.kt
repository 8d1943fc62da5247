package app.database.dao

import app.channel.ui.MessageWithUploads
import app.model.AttachmentUpload
import app.model.FileUpload
import com.quaranix.messenger.android.io.model.UploadState
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import timber.log.Timber
import java.util.concurrent.Callable

/**
 * The error consumers of [AbstractUploadRepository]'s background writes; [kind] names the write
 * that failed, in the order the repository numbers them.
 */
class ErrorConsumer(private val repository: AbstractUploadRepository, private val kind: Int) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val write = when (kind) {
            0 -> "deferUpload"
            1 -> "persistUpload"
            2 -> "retryFailedUpload"
            3 -> "deleteUpload"
            4 -> "scheduleAttachmentRetry"
            5 -> "deferUploadAndReturn"
            else -> "linkUploadToMessage"
        }
        Timber.e(throwable, "%s failed in %s", write, repository.javaClass.simpleName)
    }
}

/**
 * Stores a file upload: [kind] 0 writes it as it is (persistUpload), 1 queues a failed upload
 * again (retryFailedUpload).
 */
class UploadTask(
    private val repository: AbstractUploadRepository,
    private val upload: FileUpload,
    private val kind: Int
) : Callable<FileUpload> {
    override fun call(): FileUpload =
        if (kind == 0) {
            repository.fileUploadDao.upsert(upload)
        } else {
            repository.fileUploadDao.upsert(upload.copy(uploadState = UploadState.QUEUED))
        }
}

/** Waits [delay] ms, then queues the failed uploads of one attachment again. */
class RetryTask(
    private val repository: AbstractUploadRepository,
    private val attachmentId: String,
    private val delay: Long
) : Callable<List<FileUpload>> {
    override fun call(): List<FileUpload> {
        if (delay > 0) Thread.sleep(delay)
        val failed = repository.fileUploadDao.observeByAttachment(attachmentId).blockingFirst()
            .filter { it.uploadState == UploadState.ERROR }
        return repository.fileUploadDao.upsertAll(failed.map { it.copy(uploadState = UploadState.QUEUED) })
    }
}

/**
 * Combines the three counts of linkUploadToMessage (links of the file upload, tasks and post
 * attachments of the attachment): a file upload that is not linked yet is linked to the message.
 */
class LinkUploadFunction(
    private val messageWithUploads: MessageWithUploads,
    private val fileUploadId: String,
    private val repository: AbstractUploadRepository
) : Function3<Int, Int, Int, Boolean> {
    override fun apply(uploadLinks: Int, tasks: Int, postAttachments: Int): Boolean {
        if (uploadLinks > 0) return false
        val message = messageWithUploads.message
        repository.uploadDao.upsert(AttachmentUpload(fileUploadId, message.id, message.channelId))
        return true
    }
}
