/*
 * Re-emits each stored value to the typed collector as Success after a network refresh.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.FlowCollector

class ResultForwardCollector(
    private val collector: FlowCollector<Resource<List<WidgetEntry>>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value fails this non-nullable cast.
        @Suppress("UNCHECKED_CAST")
        collector.emit(Resource.Success(value as List<WidgetEntry>))
    }
}
