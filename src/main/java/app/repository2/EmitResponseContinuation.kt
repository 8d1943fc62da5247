/*
 * A suspending helper that emits a Retrofit response to the flow collector.
 */
package app.repository2

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun FlowCollector<Response<*>>.emitResponse(result: Response<*>) {
    emit(result)
}
