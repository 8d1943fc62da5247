/*
 * A suspending helper that emits any value, including null, to the collector.
 */
package app.repository2

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitValue(result: Any?) {
    emit(result)
}
