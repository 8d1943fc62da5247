/*
 * After each save result, replays the widget store for the key to the downstream collector as
 * Success resources; the save value itself is ignored.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ResultEmitCollector(
    private val collector: FlowCollector<Resource<List<WidgetEntry>>>,
    private val repository: WidgetRepositoryImpl,
    private val widgetKey: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val stream = repository.streamWidget(widgetKey)
        collector.emitAll(ResultFlow(stream))
    }
}
