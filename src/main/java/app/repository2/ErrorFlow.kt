/*
 * Flow that maps a Community source flow into Resource.Error values by collecting the source
 * through an ErrorEmitter bound to one failed response. Nothing runs until collect is called.
 */
package app.repository2

import app.repository2.Resource.Error
import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ErrorFlow(
    private val flow: Flow<Community>,
    private val response: Response<*>
) : Flow<Error<Community>> {
    override suspend fun collect(collector: FlowCollector<Error<Community>>) {
        flow.collect(
            ErrorEmitter(
                collector,
                response
            )
        )
    }
}
