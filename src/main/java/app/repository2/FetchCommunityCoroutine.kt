/*
 * Runs one community fetch inside ConnectivityChecker.retry; responses from the request reach the
 * given collector. Any exception that escapes the retry ends here and is not rethrown; each one
 * except cancellation goes to the repository's error handler.
 */
package app.repository2

import app.sync.ConnectivityChecker
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.util.concurrent.CancellationException

class FetchCommunityCoroutine(
    private val repository: CommunityRepository,
    private val communityId: String
) {
    suspend operator fun invoke(collector: FlowCollector<Response<CommunityItemResponse>>) {
        try {
            ConnectivityChecker.retry {
                FetchCommunityRequestCoroutine(
                    repository,
                    communityId,
                    collector
                )()
            }
        } catch (e: Exception) {
            // Cancellation means the coroutine was stopped rather than that the fetch failed, so
            // it is kept out of the error handler.
            if (e !is CancellationException)
                repository.errorHandler.onError(e)
        }
    }
}
