/*
 * Ignores the value it receives and switches the downstream collector over to the database stream
 * for one community, wrapping each row as Resource.Success.
 */
package app.repository2

import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DbFlowForwarder(
    private val collector: FlowCollector<Resource<Community>>,
    private val repository: CommunityRepository,
    private val communityId: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // emitAll keeps collecting as long as the DAO flow emits, so this call returns only when
        // that flow ends.
        collector.emitAll(SuccessFlow(repository.communityDao.observeById(communityId)))
    }

}
