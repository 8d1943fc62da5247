/*
 * Runs once a successful response has been processed: it saves the response's widget list, then
 * streams the stored widgets as results, repeating this for each value the processing flow emits.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import app.model.Widget

class ResponseBodyCollector(
    private val response: Response<*>,
    private val collector: FlowCollector<Resource<List<WidgetEntry>>>,
    private val repository: WidgetRepositoryImpl,
    private val widgetKey: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null body ends this emission silently, so nothing is saved and no result follows.
        val body = response.body() ?: return
        @Suppress("UNCHECKED_CAST")
        val widgets = body as List<Widget>
        SaveWidgetsFlow(repository, widgets)()
            .flowOn(Dispatchers.IO)
            .collect(ResultEmitCollector(collector, repository, widgetKey))
    }
}
