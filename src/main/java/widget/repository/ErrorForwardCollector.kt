/*
 * Wraps each upstream value in an Error resource that carries the failed response's status
 * message.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ErrorForwardCollector(
    private val collector: FlowCollector<Resource<List<WidgetEntry>>>,
    private val response: Response<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The nullable cast lets an absent cache pass as null data instead of failing, unlike the
        // Success collectors.
        @Suppress("UNCHECKED_CAST")
        collector.emit(
            Resource.Error(
                data = value as List<WidgetEntry>?,
                message = response.raw().message
            )
        )
    }
}
