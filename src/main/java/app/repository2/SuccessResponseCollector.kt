/*
 * Collector for a successful response. If the stored response has a body, it sends that body
 * through a one-item flow into DbFlowForwarder. DbFlowForwarder then replaces the body with the
 * database stream of the community as Success values. A null body emits nothing.
 */
package app.repository2

import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class SuccessResponseCollector(
    private val response: Response<CommunityItemResponse>,
    private val collector: FlowCollector<Resource<Community>>,
    private val repository: CommunityRepository,
    private val communityId: String
) : FlowCollector<Response<CommunityItemResponse>> {
    override suspend fun emit(value: Response<CommunityItemResponse>) {
        // The body comes from the constructor's response rather than the emitted value;
        // NetworkResponseCollector passes the same object for both.
        response.body()?.run {
            flow {
                emit(this@run)
            }.collect(
                DbFlowForwarder(
                    collector,
                    repository,
                    communityId
                )
            )
        }
    }

}
