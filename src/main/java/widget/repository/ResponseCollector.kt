/*
 * Routes a fetched response: a success goes through processing and then ResponseBodyCollector,
 * while a failure is reported to the error handler and the stored widgets are replayed as Error
 * resources.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import app.model.Widget

class ResponseCollector(
    private val collector: FlowCollector<Resource<List<WidgetEntry>>>,
    private val repository: WidgetRepositoryImpl,
    private val widgetKey: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This cast is unchecked, and it relies on the fetch flow emitting only Response values.
        val response = value as Response<List<Widget>>

        if (response.isSuccessful) {
            ProcessWidgetResponseFlow(response, repository)()
                .flowOn(Dispatchers.IO)
                .collect(ResponseBodyCollector(response, collector, repository, widgetKey))
        } else {
            // Reporting comes first, since emitAll suspends until the stored stream completes.
            repository.errorHandler.handle(UnsuccessfulRequestException)
            val stream = repository.streamWidget(widgetKey)
            collector.emitAll(ErrorFlow(stream, response))
        }
    }
}
