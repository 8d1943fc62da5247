/*
 * Runs file uploads as coroutines in this object's own scope and sends each one to the server as a
 * multipart request. startUploads watches the database's pending uploads and passes each one into
 * an actor channel whose body is uploadLoop. startUpload makes one lazily started job per upload
 * id, stores it in uploadJobs and publishes that map through LiveData, where cancelUpload, delete
 * and getUploadProgress find it. All jobs are children of one SupervisorJob, so reset can cancel
 * them together and then put a new scope in place.
 */
package app.sync

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.database.dao.AbstractUploadRepository
import app.errors2.ErrorStateHandler
import app.feature.channel.ViewDataObserver
import app.logging.Logger2
import app.model.FileUpload
import app.persistence.dao.ContactDao
import app.repository.ImageRequestBodyFactory
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.model.receive.UploadResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import java.net.URLEncoder
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.SendChannel
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.Channel

class ChannelRepository(
    private val dispatcher: CoroutineContext,
    private val dbScheduler: Scheduler,
    internal val context: Context,
    internal val uploadsInteractor: ImageRequestBodyFactory,
    internal val attachmentDaoWrapper: AbstractUploadRepository,
    internal val errorHandler: ErrorStateHandler,
    private val mimeTypeGuesser: MimeTypeResolver,
    internal val storageHandler: UploadStorage,
    internal val contactDao: ContactDao

) : CoroutineScope, ServiceConnection {

    /**
     * Set only while uploads are started. It is null after stopUploads or reset.
     */
    internal var uploadChannel: SendChannel<FileUpload>? = null
    private var subscription: Disposable? = null
    private var started = false
    /**
     * This is the parent of every coroutine started here, through coroutineContext. Because it is
     * a SupervisorJob, one failed upload does not cancel the others. reset replaces it, because a
     * cancelled Job cannot take new children.
     */
    private var uploadScope: Job = SupervisorJob()
    /**
     * Upload jobs keyed by upload id, in insertion order. The map is synchronized because
     * cancelUpload and getUploadProgress read it without taking the lock.
     */
    internal val uploadJobs = Collections.synchronizedMap(LinkedHashMap<String, UploadJob>())
    internal val uploadJobsLiveData = MutableLiveData<Map<String, UploadJob>>()

    /** Whether the file transfer service is bound while uploads are pending. */
    internal var isBound = false

    /**
     * The LiveData holds this same map instance, so later postValue(uploadJobs) calls hand
     * observers the live, mutable map.
     */
    init {
        uploadJobsLiveData.value = uploadJobs
        uploadJobsLiveData.observeForever(ViewDataObserver(this))
    }

    override val coroutineContext: CoroutineContext
        get() {
            // This is read on every access, so coroutines started after reset join the new
            // SupervisorJob.
            return dispatcher + uploadScope
        }

    // Falls back to guessing from the local file when no specific content type is set
    internal fun resolveMimeType(upload: FileUpload): String? {
        var mimeType = upload.contentType
        // A blank or generic type is replaced by a guess from localUri. For example,
        // "application/octet-stream" leads to a guess, while "image/png" is kept as it is.
        mimeType = if (mimeType.isNullOrBlank() || "application/octet-stream" == mimeType) {
            mimeTypeGuesser.resolve(upload.localUri)
        } else {
            mimeType
        }
        return mimeType
    }

    fun startUpload(upload: FileUpload) {
        // The lock makes the check and the insert one step, so a second call with the same id
        // starts no second job. Ids stay in the map until reset.
        synchronized(this) {
            if (!uploadJobs.containsKey(upload.id)) {
                // The LAZY start lets the job be stored in the map before its body runs.
                val uploadJob = UploadJob(
                    upload,
                    async(start = CoroutineStart.LAZY) {
                        uploadDeferred(upload)
                    }
                )

                uploadJobs[upload.id] = uploadJob
                uploadJobsLiveData.postValue(uploadJobs)
                uploadJob.deferred.start()
            }
        }
    }

    /**
     * Marks the upload UPLOADING and then posts it. A non-successful response sets ERROR and
     * throws. An exception from the call itself, or a success with a null body, leaves the state
     * at UPLOADING.
     */
    internal suspend fun uploadFile(body: UploadState2, fileName: String, upload: FileUpload) {
        attachmentDaoWrapper.updateUploadState(upload, UploadState.UPLOADING)
        val o: UploadResponse?

        val coyoApi = uploadsInteractor.coyoApi

        val multipartRequest = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            // The form field gets the value 60 * 60 * 24 = 86400.
            addFormDataPart("for", (60L * 60 * 24).toString())
            // The name is URL-encoded as UTF-8, so "my photo.jpg" is sent as "my+photo.jpg".
            val encodedFileName = URLEncoder.encode(fileName, "UTF-8")
            addPart(MultipartBody.Part.createFormData("file", encodedFileName, body))
        }.build()

        val response = coyoApi.uploadFile(multipartRequest)
        Logger2.log(response.toString())
        if (response.isSuccessful) {
            o = response.body()
        } else {
            attachmentDaoWrapper.updateUploadState(upload, UploadState.ERROR)
            throw UnsuccessfulRequestException
        }
        o?.also {
            attachmentDaoWrapper.markUploaded(upload, it)
        }
    }

    fun cancelUpload(upload: FileUpload) {
        val uploadJob = uploadJobs[upload.id]
        // When a task with an uploading flag exists, the flag is set to true and the deferred is
        // not cancelled. The deferred is cancelled only when the task or its flag is null. An
        // unknown id does nothing, and the entry always stays in the map.
        uploadJob?.task?.uploading?.set(true) ?: uploadJob?.deferred?.cancel()
    }

    /**
     * Stops the upload if it runs and removes it from the stored uploads.
     */
    fun delete(upload: FileUpload) {
        // The job is cancelled before the stored upload row is deleted. The map entry is left in
        // place.
        cancelUpload(upload)
        attachmentDaoWrapper.deleteUpload(upload.id)
    }

    fun getUploadProgress(uploadId: String): LiveData<Float>? {
        // Returns null when no job exists for the id, or when its task is not set yet.
        return uploadJobs[uploadId]?.task?.progress
    }

    /**
     * Starts the upload actor, once, and hands it every upload that the database still holds as
     * not uploaded, now and whenever that list changes.
     */
    fun startUploads() {
        synchronized(this) {
            if (started) return
            started = true
            // The actor is launched in this scope, so reset's cancel also stops it. With unlimited
            // capacity, trySend never fails for lack of room.
            val channel = actor<FileUpload>(capacity = Channel.UNLIMITED) { uploadLoop(this@ChannelRepository) }
            uploadChannel = channel
            // Every emission sends the whole pending list again, so the same upload can reach the
            // channel more than once. Errors go to errorHandler.
            subscription = attachmentDaoWrapper.fileUploadDao.observePending()
                .subscribeOn(dbScheduler)
                .subscribe({ uploads -> uploads.forEach { channel.trySend(it) } }, errorHandler::onError)
        }
    }

    /** Stops handing on uploads; those already running go on, the rest wait for the next start. */
    fun stopUploads() {
        synchronized(this) {
            started = false
            // The subscription is disposed before the channel is closed, so no new sends arrive
            // while it closes.
            subscription?.dispose()
            subscription = null
            uploadChannel?.close()
            uploadChannel = null
        }
    }

    /**
     * Unlike stopUploads, this also cancels every running upload and forgets all jobs.
     */
    fun reset() {
        started = false
        uploadChannel?.close()
        uploadChannel = null
        subscription?.dispose()
        subscription = null

        uploadScope.cancel()
        uploadScope = SupervisorJob()
        uploadJobs.clear()
        // This posts a new empty map rather than uploadJobs, so observers stop seeing the shared
        // map until startUpload posts it again.
        uploadJobsLiveData.postValue(emptyMap())
    }

    /**
     * Neither callback changes isBound or any other state.
     */
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
    }

    override fun onServiceDisconnected(name: ComponentName) {}

}
