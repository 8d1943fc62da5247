/*
 * Makes one getCommunity API call. On a successful status it converts the body, upserts it into
 * the database if the body is present, and then emits the response. A non-success response is not
 * emitted, and exceptions from the call propagate.
 */
package app.repository2

import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import app.sync.unwrapBody
import app.util.toCommunity

class FetchCommunityRequestCoroutine(
    private val repository: CommunityRepository, private val communityId: String,
    private val collector: FlowCollector<Response<CommunityItemResponse>>
) {
    suspend operator fun invoke() {
        val response = repository.apiInterface.getCommunity(communityId)
        if (response.isSuccessful) {
            // When unwrapBody yields null, the upsert is skipped but the response is still
            // emitted.
            val it = response.unwrapBody()
            if (it != null) {
                val community = it.toCommunity()
                val id = repository.communityDao.upsert(community)
            }
            // Emitting after the upsert means downstream readers of the database see the new row.
            collector.emit(response)
        }
    }
}
