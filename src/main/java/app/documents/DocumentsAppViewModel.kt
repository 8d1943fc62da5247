/*
 * Drives a folder browser from a single fileIdentifier LiveData that holds the sender and folder
 * ids. Both currentFolder and files switchMap on it. Posting a new identifier starts a first-page
 * fetch, re-observes the folder's details and rebuilds the paged child list. The paged list reads
 * children from the DAO. When its end is reached, DocumentsBoundaryCallback uses this view model
 * as its coroutine scope to fetch further pages and update loadingState.
 */
package app.documents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.ObservableValue
import app.navigation2.BaseViewModel
import app.repository2.DocumentRepository
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.details.group.LoadState
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DocumentsAppViewModel(
    val documentsAppRepository: DocumentRepository,
    private val coroutineCtx: CoroutineContext,
    rootFolderId: String,
    senderId: String,
    val query: String?,
    val isEnabled: Boolean,
    private val translationsRepository: TranslationsProvider,
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * A SupervisorJob keeps a failed child coroutine from cancelling the other coroutines launched
     * here.
     */
    private var supervisorJob: CompletableJob = SupervisorJob()
    /**
     * Used by DocumentsBoundaryCallback when it launches on this view model.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + supervisorJob

    val loadingState = ObservableValue<LoadState>()

    /**
     * postValue delivers the initial identifier asynchronously on the main thread, so the
     * switchMaps below see it only after that dispatch.
     */
    val fileIdentifier = MutableLiveData<FileIdentifier>().apply {
        postValue(FileIdentifier(senderId, rootFolderId))
    }

    /**
     * Besides returning the details LiveData, each new identifier launches a coroutine that
     * fetches and stores the folder's first page.
     */
    val currentFolder = fileIdentifier.switchMap { fileIdentifier ->
        viewModelScope.launch {
            loadingState.postValue(LoadState.LOADING)
            val senderId = fileIdentifier.senderId
            val fileId = fileIdentifier.fileId
            // The first page of the folder replaces what is stored for it.
            documentsAppRepository.getFiles(senderId, fileId, 0, true)

            // Reached only if the first page loads normally; an exception leaves the state at
            // LOADING.
            loadingState.postValue(LoadState.DONE)
        }

        // A null identifier or file id yields a LiveData that already holds FileDetails.EMPTY.
        fileIdentifier?.fileId?.let {
            // Consecutive equal rows from the DAO flow are dropped, and collection runs only while
            // the LiveData is observed.
            documentsAppRepository.fileDao.observeFile(it).distinctUntilChanged()
                .asLiveData(viewModelScope.coroutineContext)
        } ?: MutableLiveData<FileDetails>().apply { value = FileDetails.EMPTY }
    }

    /**
     * Loads 10 items first and then 10 per page. A prefetch distance of 1 requests more only when
     * the list is one item from its loaded end.
     */
    @Suppress("MagicNumber")
    private val pagedListConfig = PagedList.Config.Builder()
        .setInitialLoadSizeHint(10)
        .setPageSize(10)
        .setPrefetchDistance(1)
        .build()

    /**
     * Each identifier change builds a new paged list whose boundary callback is bound to that
     * identifier.
     */
    val files = fileIdentifier.switchMap { fileIdentifier ->
        //Updating folder items along with file details item
        val fileId = fileIdentifier?.fileId ?: ""
        val senderId = fileIdentifier?.senderId ?: ""
        val dataSourceFactory = documentsAppRepository.fileDao.getChildrenFactory(senderId, fileId)
            .map { DocumentItem(it) }

        LivePagedListBuilder(
            dataSourceFactory,
            pagedListConfig
        )
            .setBoundaryCallback(DocumentsBoundaryCallback(this, fileIdentifier))
            .build()
    }.distinctUntilChanged()

    val emptyStateText = getLiveString(R.string.files_empty_state_state)

    val goBackText = getLiveString(R.string.shared_go_back)
}
