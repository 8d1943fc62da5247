/*
 * Emits Loading with no data, then Loading with one cached snapshot, then passes the network
 * results to NetworkResponseCollector. That collector switches the stream to database-backed
 * Success or Error values.
 */
package app.repository2

import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class GetCommunityCoroutine(
    private val repository: CommunityRepository, private val communityId: String,
    private val key: String
) {
    suspend fun collect(collector: FlowCollector<Resource<Community>>) {
        // Emit loading
        collector.emit(Resource.Loading())
        // Emit cache
        repository.communityDao.observeById(communityId).first().let {
            collector.emit(Resource.Loading(it))
        }

        // The request is keyed by key, while the cache and follow-up database reads use
        // communityId.
        repository.fetchCommunity(key).collect(
            NetworkResponseCollector(
                collector,
                repository,
                communityId
            )
        )
    }
}
