/*
 * Adapts an untyped widget stream into Success resources by forwarding each value through
 * ResultForwardCollector, and it is used after a fresh save.
 */
package widget.repository

import app.repository2.Resource
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultFlow(
    private val flow: Flow<Any?>
) : Flow<Resource<List<WidgetEntry>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<WidgetEntry>>>) {
        flow.collect(ResultForwardCollector(collector))
    }
}
