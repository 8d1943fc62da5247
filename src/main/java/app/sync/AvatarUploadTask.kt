/*
 * Uploads one avatar or cover image for a user as an RxJava Single, running the work as a
 * coroutine in the uploader and blocking the subscribing thread until it ends. Uploads are
 * de-duplicated by file id through uploader.uploadJobs, which is filled under a lock and posted to
 * uploadJobsLiveData whenever this task adds or removes an entry. The response's avatar or cover
 * is saved through contactDao, and failures go to the uploader's error handler.
 */
package app.sync

import app.model.FileUpload
import app.repository.ImageRequestBodyFactory.ImageType
import app.ui3.isContentUri
import com.quaranix.messenger.android.io.model.receive.AvatarCoverUploadResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.plugins.RxJavaPlugins
import java.net.URLEncoder
import java.util.Locale

internal class AvatarUploadTask(
    private val uploader: ChannelRepository,
    private val fileUpload: FileUpload,
    private val userId: String,
    private val imageType: ImageType
) : SingleOnSubscribe<Unit> {
    override fun subscribe(emitter: SingleEmitter<Unit>) {

        try {
            uploader.async {

                val job: Deferred<Any>
                // The lock makes checking for and registering an entry one step, so two concurrent
                // subscriptions for the same file id cannot both start an upload.
                synchronized(uploader) {
                    // When an entry exists, an already completed deferred is used, so this
                    // subscription succeeds at once without waiting for the running upload.
                    job = if (uploader.uploadJobs.containsKey(fileUpload.id)) {
                        // An upload for this file is already tracked
                        CompletableDeferred(
                            Unit
                        )
                    } else {
                        // Started lazily so the entry is registered before the body runs;
                        // otherwise the body could miss the entry when setting task, or its
                        // finally could run before the insert and leave a stale entry.
                        val newJob = uploader.async(
                            start = CoroutineStart.LAZY,
                            block = {
                                try {

                                    ConnectivityChecker.retry {
                                        if (fileUpload.localUri.isContentUri()) {
                                            throw IllegalArgumentException(
                                                "Copying file to local app dir failed"
                                            )
                                        }

                                        // A null filename becomes empty; the name is later
                                        // URL-encoded, so "my photo.jpg" is sent as
                                        // "my+photo.jpg".
                                        val fileName = fileUpload.filename ?: ""

                                        // Holds the MIME type from resolveMimeType, falling back
                                        // to application/octet-stream when it returns null, and is
                                        // passed first to createRequestBody.
                                        val permanentLocalFilePath =
                                            uploader.resolveMimeType(fileUpload) ?: "application/octet-stream"
                                        val fileBody =
                                            uploader.uploadsInteractor.createRequestBody(
                                                permanentLocalFilePath,
                                                fileUpload.localUri,
                                                fileUpload.isSmallEnough
                                            )

                                        // Attaches the request body to the registered entry so
                                        // holders of uploadJobs can reach it; the safe call skips
                                        // this if the entry is gone.
                                        uploader.uploadJobs[fileUpload.id]?.task =
                                            fileBody

                                        val response =
                                            uploader.uploadsInteractor.coyoApi.uploadAvatarOrCover(
                                                userId,
                                                imageType.name.lowercase(
                                                    Locale.US
                                                ),
                                                MultipartBody.Builder()
                                                    .setType(MultipartBody.FORM)
                                                    .addFormDataPart("for", 86400.toString())
                                                    .addPart(
                                                        MultipartBody.Part.createFormData(
                                                            "file",
                                                            URLEncoder.encode(
                                                                fileName,
                                                                "UTF-8"
                                                            ),
                                                            fileBody
                                                        )
                                                    ).build()
                                            )

                                        // Any non-2xx response becomes an exception, so nothing is
                                        // written to contactDao.
                                        if (!response.isSuccessful) {
                                            throw UnsuccessfulRequestException
                                        }
                                        // A null body, or a null avatar or cover field, skips the
                                        // DAO write without error.
                                        val body: AvatarCoverUploadResponse? = response.body()
                                        // Ordinal 0 is the avatar, ordinal 1 the cover
                                        when (imageType.ordinal) {
                                            0 -> body?.avatar?.let { avatar ->
                                                uploader.contactDao.setAvatar(
                                                    avatar,
                                                    userId
                                                )
                                            }
                                            1 -> body?.cover?.let { cover ->
                                                uploader.contactDao.setCover(
                                                    cover,
                                                    userId
                                                )
                                            }
                                        }
                                        // The request body is the block's value, so the deferred
                                        // completes with it on success.
                                        fileBody
                                    }
                                } catch (e: CancellationException) {
                                    // Cancellation is rethrown so the coroutine still ends as
                                    // cancelled instead of being reported as an error.
                                    throw e
                                } catch (t: Throwable) {
                                    // Other failures are reported and replaced by Unit, so the
                                    // deferred completes normally and the Single still gets
                                    // onSuccess.
                                    uploader.errorHandler.onError(t)
                                    Unit
                                } finally {
                                    // Runs on success, failure and cancellation, so the file id is
                                    // freed for a later upload and observers see the removal.
                                    uploader.uploadJobs.remove(fileUpload.id)
                                    uploader.uploadJobsLiveData.postValue(
                                        uploader.uploadJobs
                                    )
                                }
                            })

                        uploader.uploadJobs[fileUpload.id] =
                            UploadJob(
                                fileUpload,
                                newJob
                            )
                        uploader.uploadJobsLiveData.postValue(uploader.uploadJobs)
                        newJob.start()
                        newJob
                    }
                }


                job.await()
            }.let {
                // Block the calling thread until the upload coroutine is done
                while(!it.isCompleted) {
                    // Polling checks only completion, not outcome, and can add up to 100 ms after
                    // the coroutine ends.
                    Thread.sleep(100)
                }
            }
            emitter.onSuccess(Unit)
        } catch (exception: Exception) {
            // If the emitter does not take the failure, it goes to RxJava's error handler so it is
            // not lost.
            if (!emitter.tryOnError(exception)) {
                RxJavaPlugins.onError(exception)
            }
        }
    }


}
