/*
 * Holds the state of a share session: the URIs picked for sharing, the uploads built from them,
 * and a search query. It also runs persistence work on the DB dispatcher. startUpload and
 * dismissSharedFiles both launch in this ViewModel's own scope. The scope's SupervisorJob lets one
 * failed child fail without cancelling the others.
 */
package app.sharereceiver

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.core.UriHelper
import app.core.UserSession
import app.database.dao.AbstractUploadRepository
import app.model.FileUpload
import app.navigation2.FeatureManager
import app.sync.ChannelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.net.URI

class ShareReceiverViewModel constructor(
    val attachmentDaoWrapper: AbstractUploadRepository,
    val dbDispatcher: CoroutineContext,
    val fileUploader: ChannelRepository,
    val uniqizer: UserSession,
    val uriHelper: UriHelper,
    featureManager: FeatureManager,
    val contentResolver: ContentResolver,
) : ViewModel(), CoroutineScope {
    /**
     * The getter is read on each use, so after onCleared swaps in a new job, new coroutines attach
     * to the fresh job instead of the cancelled one.
     */
    override val coroutineContext
        get() = dbDispatcher + job
    private var job = SupervisorJob()
    /**
     * Keyed by the client id from UserSession.newId. Entries stay until dismissSharedFiles or a
     * channel click clears the map.
     */
    val uploads = mutableMapOf<String, FileUpload>()
    val selectedUris = MutableLiveData<List<URI>>(emptyList())
    val uploading = MutableLiveData<Boolean>(false)
    val currentUri = MutableLiveData<URI?>(null)

    fun startUpload(fileUpload: FileUpload): Deferred<Unit> = async {
        attachmentDaoWrapper.persistUpload(fileUpload)
    }

    /**
     * Each pending upload is cancelled and then deleted; the map is cleared only after every entry
     * has been processed.
     */
    fun dismissSharedFiles() {
        launch {
            uploads.values.forEach {
                fileUploader.cancelUpload(it)
                attachmentDaoWrapper.deleteUpload(it.id)
            }
            uploads.clear()
        }
    }

    override fun onCleared() {
        job.cancel()
        job = SupervisorJob()
    }

    var searchQuery: String? = null
}
