/*
 * Pages through a channel's media attachments from the API and swaps in locally stored copies
 * where they exist. The factory builds a paging source that launches each page request on the
 * repository's scope. The source converts the responses, checks the DAO by server id and passes
 * the list to the paging callback. The shared config sets how many items the paged list asks for.
 */
package app.repository2

import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.errors2.ErrorStateHandler
import app.persistence.dao.AttachmentDao
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AttachmentResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AttachmentRepository(
        errorHandler: ErrorStateHandler,
        val coyoApiInterface: CoyoApiInterface,
        coyoDatabase: CoyoDatabase,
        private val coroutineCtx: CoroutineContext
) : BaseRepository(errorHandler), CoroutineScope {
    /**
     * Exposed publicly so the factory can pass the same DAO to every paging source it creates.
     */
    val attachmentDao = coyoDatabase.attachmentDao()

    // every access hands out the context with a fresh Job
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + Job()

    /**
     * Pages are keyed by a zero-based page number, and the list only grows forward.
     */
    class ChatChannelMediaAttachmentPagingSource(
            private val coyoApiInterface: CoyoApiInterface,
            private val channelId: String,
            private val attachmentDao: AttachmentDao,
            private val errorHandler: ErrorStateHandler,
            private val scope: CoroutineScope
    ) : PageKeyedDataSource<Int, Attachment>() {

        // Each API item is converted and then replaced by the stored row with the same server id
        // if there is one, so local data takes precedence.
        private suspend fun loadLocallyAvailableAttachments(apiAttachments: List<AttachmentResponse>, channelId: String): List<Attachment>{
            val attachments = apiAttachments.map { it.toAttachment(channelId) }

            return attachments.map{ attachment ->
                attachmentDao.findAttachmentByServerId(attachment.serverId ?: "") ?: attachment
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Attachment>) {
            scope.launch {
                try {
                    // The page key is sent directly as the page number, so key 2 requests page 2
                    // and sets the next key to 3.
                    val response = coyoApiInterface.getAttachments(channelId, params.key)

                    if (!response.isSuccessful) {
                        // A failed response still moves the key forward, so the next load requests
                        // the following page instead of retrying.
                        callback.onResult(emptyList(), params.key + 1)
                    } else {
                        // If the body or its content is null, the callback is never invoked for
                        // this page.
                        response.body()?.content?.let { content ->
                            val attachments =
                                    loadLocallyAvailableAttachments(content, channelId)

                            callback.onResult(attachments, params.key + 1)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions only go to the shared error handler, and the callback is not
                    // invoked.
                    errorHandler.onError(e)
                }
            }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Attachment>) {
            // ignored, since we only ever append to our initial load
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Attachment>) {
            scope.launch {
                // The requested load size is ignored, and loading always starts at page 0 with
                // next key 1.
                val pageNumber = 0
                try {
                    val response = coyoApiInterface.getAttachments(channelId, pageNumber)

                    if (!response.isSuccessful) {
                        callback.onResult(emptyList(), pageNumber, pageNumber+1)
                    } else {
                        response.body()?.content?.let { content ->
                            val attachments =
                                    loadLocallyAvailableAttachments(content, channelId)

                            callback.onResult(attachments, pageNumber, pageNumber+1)
                        }
                    }
                } catch (e: Exception) {
                    errorHandler.onError(e)
                }
            }
        }
    }

    companion object {
        /**
         * Placeholders are enabled and the size is unbounded. Prefetching starts 10 items before
         * the end, which is one page of 10.
         */
        val pagingConfig = PagedList.Config.Builder().run {
            setPageSize(10)
            setPrefetchDistance(10)
            setEnablePlaceholders(true)
            setInitialLoadSizeHint(3 * 10)
            setMaxSize(Int.MAX_VALUE)
            build()
        }
    }
}
