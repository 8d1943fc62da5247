/*
 * Routes each network response. On success it goes to SuccessResponseCollector, which ends in the
 * database stream as Success values. On failure it reports UnsuccessfulRequestException to the
 * error handler and then streams the cached community as Error values that carry the HTTP status
 * message.
 */
package app.repository2

import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class NetworkResponseCollector(
    private val collector: FlowCollector<Resource<Community>>,
    private val repository: CommunityRepository,
    private val communityId: String
) : FlowCollector<Response<CommunityItemResponse>> {
    override suspend fun emit(response: Response<CommunityItemResponse>) {
        if (response.isSuccessful) {
            // The one-item flow hands the response to SuccessResponseCollector, which reads the
            // body from its constructor argument.
            flow { emit(response) }.collect(
                SuccessResponseCollector(response, collector, repository, communityId)
            )
        } else {
            val msg = response.raw().message
            repository.errorHandler.onError(UnsuccessfulRequestException.instance)
            // This call keeps collecting the database flow and returns only when that flow ends.
            collector.emitAll(ErrorFlow(repository.communityDao.observeById(communityId), response))
        }
    }

}
