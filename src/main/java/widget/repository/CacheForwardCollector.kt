/*
 * Re-emits each untyped upstream value to a typed collector as a Success resource.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.FlowCollector

class CacheForwardCollector(
    private val collector: FlowCollector<Resource<List<WidgetEntry>>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value fails this non-nullable cast, and list element types go unchecked at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        collector.emit(Resource.Success(value as List<WidgetEntry>))
    }
}
