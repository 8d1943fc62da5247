/*
 * Fetches one file's details from the API, enriches them with comment and like counts and the
 * sender, stores the merged row, syncs its attachment and emits the raw response to a flow
 * collector. The class is itself a suspend collector function, so an instance can be handed
 * straight to a flow builder. The whole sequence runs inside ConnectivityChecker.retry, and the
 * storage steps finish before the response is emitted.
 */
package app.repository2

import app.sync.ConnectivityChecker
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.util.concurrent.CancellationException

internal class FetchFileDetailsFlow(
    private val repository: FileDetailsRepository,
    private val fileId: String,
    private val ownerId: String
) : suspend (FlowCollector<Response<FileDetailsResponse>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Response<FileDetailsResponse>>) {
        try {
            ConnectivityChecker.retry {
                val response = repository.apiInterface.getFileDetails(ownerId, fileId)
                if (response.isSuccessful) {
                    // A null body skips every storage and sync step, but the response is still
                    // emitted below.
                    response.unwrapBody()?.let { apiFileDetails ->
                        val fileDetails = apiFileDetails.toFileDetails()
                        repository.apiCallAnd(
                            CommentCountCall(repository, fileDetails)::call,
                            CommentCountMapper(fileDetails, repository)::map
                        )

                        repository.apiCallAnd(
                            LikesCall(repository, fileDetails)::call,
                            LikeCountMapper2(fileDetails)::map
                        )
                        // The sender lookup passes the owner id; a null body
                        // leaves senderItem and displayName null in the stored row.
                        val senderItem = repository.apiInterface.getSenderById(ownerId).unwrapBody()
                        // The stored row is the copy with sender fields set, written after both
                        // count calls have run.
                        repository.commentCountDao.upsert(
                            fileDetails.copy(
                                sender = senderItem,
                                displayName = senderItem?.displayName
                            )
                        )
                        repository.syncAttachment(fileDetails)
                    }
                }
                // Failed responses are emitted too, so collectors must check isSuccessful
                // themselves.
                collector.emit(response)
            }
        } catch (ex: Exception) {
           // Other failures go to the error handler and nothing more is emitted; cancellation is
           // swallowed rather than rethrown.
           if (ex !is CancellationException){ repository.errorHandler5.handle(ex) }
        }
    }

}
