/*
 * Flow that wraps each Community from a source flow as Resource.Success by collecting the source
 * through SuccessEmitter. Nothing runs until collect is called.
 */
package app.repository2

import app.repository2.Resource.Success
import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFlow(private val flow: Flow<Community>) : Flow<Success<Community>> {
    override suspend fun collect(collector: FlowCollector<Success<Community>>) {
        flow.collect(SuccessEmitter(
            collector
        )
        )
    }

}
