/*
 * Collector adapter that turns each Community it receives into a Resource.Error. The error keeps
 * that community as its data and uses the HTTP status message of the failed response as its
 * message.
 */
package app.repository2

import app.repository2.Resource.Error
import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ErrorEmitter(
    private val collector: FlowCollector<Error<Community>>,
    private val response: Response<*>
) : FlowCollector<Community> {
    override suspend fun emit(value: Community) {
        collector.emit(
            Error<Community>(
                response.raw().message,
                value
            )
        )
    }
}
