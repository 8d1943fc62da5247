/*
 * Keeps attachment and file upload records in the Room database. The methods that return nothing,
 * or return their input, hand a task to Rx on the injected "DbScheduler" and return before it
 * runs. Any error goes to an ErrorConsumer, and each call site passes its own number.
 * markUploaded, updateUploadState, updateFileInfo and setLocalUri instead write synchronously on
 * the caller's thread and return the changed FileUpload copy. observeAttachmentUpload and
 * getUploadsThatAreNotDeleted give streams of stored uploads.
 */
package app.database.dao

import android.annotation.SuppressLint
import app.channel.ui.MessageWithUploads
import app.core.UserSession
import app.errors2.ErrorStateHandler
import app.model.AttachmentFileUpload
import app.model.AttachmentUpload
import app.model.FileUpload
import app.createchannel2.CallableTask
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.model.receive.UploadResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

abstract class AbstractUploadRepository(database: CoyoDatabase) : KoinComponent {

    val attachmentDao = database.attachmentDao()
    val attachmentDownloadDao = database.attachmentDownloadDao()
    private val attachmentUploadDao = database.attachmentUploadDao()
    @JvmField val uploadDao = database.attachmentUploadDao()
    @JvmField val fileUploadDao = database.fileUploadDao()
    private val uploadAttachmentsDao = database.attachmentUploadDao()
    private val commentAttachmentDao = database.messageAttachmentDao()

    val dbScheduler by inject<Scheduler>(named("DbScheduler"))
    private val uploadCache by inject<ErrorStateHandler>()
    private val sessionStore by inject<UserSession>()

    /**
     * The three counts (uploads for the file upload, message attachment tasks and post
     * attachments) are zipped, together with the message and the file upload id, into
     * LinkUploadFunction, which receives this repository.
     */
    @SuppressLint("CheckResult")
    fun linkUploadToMessage(
        attachmentId: String,
        fileUploadId: String,
        messageWithUploads: MessageWithUploads
    ) {
        // the three lookups and the combining step all run on the db scheduler
        Single.zip(
            Single.fromCallable { uploadDao.countFor(fileUploadId) },
            Single.fromCallable { commentAttachmentDao.countTasks(attachmentId) },
            Single.fromCallable { attachmentDao.countForPost(attachmentId) },
            LinkUploadFunction(messageWithUploads, fileUploadId, this)
        ).subscribeOn(dbScheduler)
            .subscribe({ }, ErrorConsumer(this, 6))
    }

    @SuppressLint("CheckResult")
    fun deferUpload(upload: AttachmentFileUpload) {
        // retry(1) resubscribes once after an error, so the CallableTask runs at most twice before
        // ErrorConsumer gets the error.
        Observable.fromCallable(CallableTask(this, upload))
            .retry(1)
            .subscribeOn(dbScheduler)
            .subscribe({ }, ErrorConsumer(this, 0))
    }

    @SuppressLint("CheckResult")
    fun deferUploadAndReturn(upload: AttachmentUpload): AttachmentUpload {
        Observable.fromCallable(CallableTask(this, upload))
            .retry(1)
            .subscribeOn(dbScheduler)
            .subscribe({ }, ErrorConsumer(this, 5))
        // The upload is returned at once, before the background task has run.
        return upload
    }

    @SuppressLint("CheckResult")
    fun persistUpload(upload: FileUpload) {
        // Runs UploadTask with 0 once, with no retry.
        Single.fromCallable(UploadTask(this, upload, 0))
            .subscribeOn(dbScheduler)
            .subscribe({ }, ErrorConsumer(this, 1))
    }

    /**
     * The uploads of [ids] that are still stored (not deleted), updated whenever the uploads
     * change.
     */
    fun getUploadsThatAreNotDeleted(ids: List<String>): LiveData<List<FileUpload>> =
        fileUploadDao.observeByIds(ids)

    @SuppressLint("CheckResult")
    fun deleteUpload(uploadId: String): Boolean {
        Observable.fromCallable(CallableTask(this, uploadId))
            .subscribeOn(dbScheduler)
            .subscribe({ }, ErrorConsumer(this, 3))
        // Always returns true, whether or not the background delete succeeds.
        return true
    }

    fun markUploaded(fileUpload: FileUpload, response: UploadResponse): FileUpload {
        // Stores the server uid, the current time in milliseconds as uploaded, and the UPLOADED
        // state.
        return fileUploadDao.upsert(
            fileUpload.copy(
                serverUid = response.uid,
                uploaded = System.currentTimeMillis(),
                uploadState = UploadState.UPLOADED
            )
        )
    }

    fun updateUploadState(upload: FileUpload, uploadState: UploadState): FileUpload {
        // Returns the copy with the new state after passing it to update.
        return upload.copy(uploadState = uploadState).also {
            fileUploadDao.update(it)
        }
    }

    fun updateFileInfo(fileUpload: FileUpload, size: Long?, fileName: String, contentType: String): FileUpload {
        // Only filename, contentType and length change. A null size is stored as a null length.
        return fileUploadDao.upsert(fileUpload.copy(filename = fileName, contentType = contentType, length = size))
    }

    fun setLocalUri(fileUpload: FileUpload, localUri: String): FileUpload {
        // The stored row gets localUri and the COPIED state, as the returned object does.
        return fileUpload.copy(uploadState = UploadState.COPIED, localUri = localUri).also {
            fileUploadDao.upsert(it)
        }
    }

    fun deleteAttachmentUpload(attachmentUploadId: String): Boolean {
        // Uses the same fire-and-forget deleteUpload, so it also always returns true.
        return deleteUpload(attachmentUploadId)
    }

    @SuppressLint("CheckResult")
    fun retryFailedUpload(upload: FileUpload): Unit {
        // Same as persistUpload, but passes 1 to UploadTask.
        Observable.fromCallable(UploadTask(this, upload, 1))
            .subscribeOn(dbScheduler).subscribe({ }, ErrorConsumer(this, 2))
    }

    fun observeAttachmentUpload(attachmentId: String): Observable<FileUpload> {
        val default = FileUpload.DEFAULT
        return fileUploadDao.observeByAttachment(attachmentId).map {
            // When no upload is stored for the attachment, FileUpload.DEFAULT is emitted, so
            // subscribers always get a value.
            it.firstOrNull() ?: default
        }.subscribeOn(dbScheduler)
    }

    @SuppressLint("CheckResult")
    fun scheduleAttachmentRetry(attachmentId: String, delay: Long) {
        // RetryTask gets the attachment id and delay, and, as with deferUpload, it is retried once
        // on error.
        Observable.fromCallable(RetryTask(this, attachmentId, delay))
            .retry(1)
            .subscribeOn(dbScheduler)
            .subscribe({ }, ErrorConsumer(this, 4))
    }

}
