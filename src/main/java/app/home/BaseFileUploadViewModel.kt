/*
 * Keeps an in-memory list of the attachments the user picked, stores each one through the upload
 * repository, and exposes a live list of the entries that repository reports as not deleted.
 * Adding creates a FileUpload with a fresh id, appends it, re-posts the list and then persists it.
 * Removing drops it from the list and hands it to the channel repository for deletion. All of this
 * runs on the database dispatcher under a supervisor job that onCleared cancels and replaces. When
 * a message is sent, attachmentsToSend turns the list into request attachments using the stored
 * rows.
 */
package app.home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.core.UserSession
import app.core.lastPathSegment
import app.database.dao.AbstractUploadRepository
import app.model.FileUpload
import app.navigation2.BaseViewModel
import app.repository2.TranslationsProvider
import app.sync.ChannelRepository
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.URI
import kotlin.coroutines.CoroutineContext

abstract class BaseFileUploadViewModel(
    private val uniqizer: UserSession,
    val fileUploader: ChannelRepository,
    private val attachmentDaoWrapper: AbstractUploadRepository,
    private val dbDispatcher: CoroutineContext,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * A supervisor job keeps one failed launch from cancelling the others; it is a var so
     * onCleared can swap in a fresh one.
     */
    private var job: CompletableJob = SupervisorJob()

    val fileUploads = MutableLiveData<ArrayList<FileUpload>>(ArrayList())

    /**
     * Each posted list starts a new repository query for its ids, and switchMap drops the previous
     * query.
     */
    val visibleUploads: LiveData<List<FileUpload>> = fileUploads.switchMap { list ->
        attachmentDaoWrapper.getUploadsThatAreNotDeleted(list.map { it.id })
    }

    /**
     * The Android Uri overload defaults sendOriginalFile to true, while the java.net.URI overload
     * below needs it passed explicitly.
     */
    fun addFile(uri: Uri, sendOriginalFile: Boolean = true) {
        launch {
            val fileUpload = FileUpload(
                id = uniqizer.nextId(),
                localUri = uri.toString(),
                filename = uri.lastPathSegment(),
                created = System.currentTimeMillis(),
                sendOriginalFile = sendOriginalFile
            )
            fileUploads.value?.add(fileUpload)
            // reassign so observers see the changed list
            fileUploads.postValue(fileUploads.value)
            attachmentDaoWrapper.persistUpload(fileUpload)
        }
    }

    fun addFile(uri: URI, sendOriginalFile: Boolean) {
        launch {
            val fileUpload = FileUpload(
                id = uniqizer.nextId(),
                localUri = uri.toString(),
                filename = uri.lastPathSegment(),
                created = System.currentTimeMillis(),
                sendOriginalFile = sendOriginalFile
            )
            fileUploads.value?.add(fileUpload)
            // reassign so observers see the changed list
            fileUploads.postValue(fileUploads.value)
            attachmentDaoWrapper.persistUpload(fileUpload)
        }
    }

    /**
     * Every launch runs on dbDispatcher, so the list is re-published with postValue, which unlike
     * setValue may be called from any thread.
     */
    override val coroutineContext: CoroutineContext
        get() = dbDispatcher + job

    override fun onCleared() {
        // Cancelling stops any pending add or remove; the new job lets later launches run again.
        job.cancel()
        job = SupervisorJob()
    }

    fun attachmentsToSend(attachmentsFromDatabase: List<FileUpload>): List<SendMessageRequest.Attachment> {
        // A null or empty local list gives no attachments, whatever the database list holds.
        return if (fileUploads.value.isNullOrEmpty()) {
            emptyList()
        } else {
            // only uploads already stored in the database and fully uploaded are sent
            fileUploads.value!!
                .filter { upload ->
                    attachmentsFromDatabase.any { it.id == upload.id }
                }
                .mapNotNull { localUpload ->
                    attachmentsFromDatabase.findLast { it.id == localUpload.id }
                }
                .filter { upload ->
                    upload.serverUid != null && upload.contentType != null && upload.filename != null
                }.map {
                    // The order follows the local list, and for duplicate ids the last matching
                    // database row wins; for example, local [a, b] and database [b with uid, type
                    // and name, c] give one attachment built from b.
                    SendMessageRequest.Attachment(
                        uid = it.serverUid!!,
                        contentType = it.contentType!!,
                        name = it.filename!!
                    )
                }
        }
    }

    fun removeFile(item: FileUpload) {
        launch {
            // Every entry with the same id is removed before the list is re-posted and the upload
            // is deleted.
            fileUploads.value?.removeAll { it.id == item.id }
            fileUploads.postValue(fileUploads.value)
            fileUploader.delete(item)
        }
    }

}
