/*
 * Wraps a flow of nullable counts so each null is emitted as 0 and other values pass through.
 */
package app.database.dao

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageCountFlow(private val upstream: Flow<Int?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect { collector.emit(it ?: 0) }
}
