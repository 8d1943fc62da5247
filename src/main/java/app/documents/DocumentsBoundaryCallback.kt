/*
 * Fetches the next page of a folder from the repository when the paged list reaches its last
 * stored item. The page index is the stored child count divided by 30, using integer division: for
 * example, 65 stored children request page 2.
 */
package app.documents

import androidx.paging.PagedList
import com.quaranix.messenger.android.feature.channel.details.group.LoadState
import kotlinx.coroutines.launch

class DocumentsBoundaryCallback(
    private val viewModel: DocumentsAppViewModel,
    private val fileIdentifier: FileIdentifier?,
) : PagedList.BoundaryCallback<DocumentItem>() {

    override fun onItemAtEndLoaded(itemAtEnd: DocumentItem) {
        viewModel.launch {
            viewModel.loadingState.postValue(LoadState.LOADING)

            // Requires a non-null identifier; a null one throws inside the coroutine, and the
            // state stays LOADING.
            val senderId = fileIdentifier!!.senderId
            val fileId = fileIdentifier.fileId

            // The next page index follows from the number of children already stored
            viewModel.documentsAppRepository.getFiles(
                senderId,
                fileId,
                viewModel.documentsAppRepository.fileDao.getChildCount(senderId, fileId) / 30,
                false
            )

            // DONE is posted only if getFiles returns normally.
            viewModel.loadingState.postValue(LoadState.DONE)
        }
    }
}
