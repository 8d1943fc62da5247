/*
 * Collector adapter that wraps each Community it receives in Resource.Success and passes it on;
 * SuccessFlow uses it for the mapping.
 */
package app.repository2

import app.repository2.Resource.Success
import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.FlowCollector

class SuccessEmitter(
    private val collector: FlowCollector<Success<Community>>
) : FlowCollector<Community> {
    override suspend fun emit(value: Community) {
        collector.emit(
            Success(
                value
            )
        )
    }
}
