/*
 * Replays a widget stream as Error resources, pairing each emitted value with the HTTP status
 * message of the failed response through ErrorForwardCollector.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ErrorFlow(
    private val flow: Flow<Any?>,
    private val response: Response<*>
) : Flow<Resource<List<WidgetEntry>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<WidgetEntry>>>) {
        flow.collect(ErrorForwardCollector(collector, response))
    }
}
