/*
 * Koin definition that asks the scope's Moshi for a JSON adapter for
 * WebSocketChannelLeaveResponse; the parameters are ignored.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketChannelLeaveResponse
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.JsonAdapter

object WebSocketLeaveAdapterDefinition : Lambda<JsonAdapter<WebSocketChannelLeaveResponse>>(2), Function2<Scope, ParametersHolder, JsonAdapter<WebSocketChannelLeaveResponse>> {
    /**
     * Moshi's adapter() throws if it cannot build an adapter for the class, so that failure
     * surfaces at resolution time.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): JsonAdapter<WebSocketChannelLeaveResponse> = scope2.get<Moshi>().adapter(
        WebSocketChannelLeaveResponse::class.java
    )
}
