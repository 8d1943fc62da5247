/*
 * Adapts an untyped widget stream into Success resources by wrapping every emitted value through
 * CacheForwardCollector.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CacheFlow(
    private val flow: Flow<Any?>
) : Flow<Resource<List<WidgetEntry>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<WidgetEntry>>>) {
        flow.collect(CacheForwardCollector(collector))
    }
}
