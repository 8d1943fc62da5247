/*
 * Resolves a link naming a file or folder by loading its details from the file repository, then
 * opens the documents app or a file details screen. The repository flow runs on the navigator's
 * dispatcher, passes through filterOut and is collected by FileDetailsCollector, which turns each
 * emission into navigation or a toast. Other exceptions from the chain are reported as a
 * ModuleNotSupportedException.
 */
package app.navigation2

import app.core.filterOut
import app.util.showContextToast as showToast
import app.util.toFileDetails as toFileItem
import app.repository2.Resource
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.network.exceptions.ModuleNotSupportedException
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class GoToFileOrFolderFromUrl(
    private val navigator: UrlNavigator,
    private val segments: List<String>
) {
    suspend operator fun invoke() {
        try {
            // Needs at least two segments; with fewer, indexing throws and the catch below reports
            // it as unsupported.
            navigator.fileRepository.getFileDetails(segments[0], segments[1])
                .flowOn(navigator.dispatcher)
                .filterOut { it !is Resource.Loading<*> }
                .collect(FileDetailsCollector(navigator))
        } catch (ex: Exception) {
            // Cancellation of the calling coroutine ends the call quietly instead of being
            // reported as an error.
            if (ex is CancellationException) return
            navigator.errorHandler.onError(ModuleNotSupportedException())
        }
    }

    private class FileDetailsCollector(
        private val navigator: UrlNavigator
    ) : FlowCollector<Resource<FileDetails>> {
        override suspend fun emit(value: Resource<FileDetails>) {
            when (value) {
                is Resource.Success -> {
                    value.data?.let {
                        // Only an explicit true counts as a folder; false or null opens the file
                        // details.
                        if (it.folder == true) {
                            navigator.appNavigator.openDocumentsApp(it.id, it.senderId, it.name)
                        } else {
                            navigator.appNavigator.openFileDetails(
                                it.toFileItem()
                            )
                        }
                    }
                }

                is Resource.Error -> {
                    navigator.context?.showToast(R.string.shared_no_permission_subtitle)
                }
                else -> Unit
            }
        }
    }
}
