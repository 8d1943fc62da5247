/*
 * Supplies a Moshi adapter for UpdatedResponse websocket payloads by asking the scope's Moshi
 * instance on each resolution; because this is an object, one instance serves every registration.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UpdatedResponseAdapterDefinition : Function2<Scope, ParametersHolder, JsonAdapter<UpdatedResponse>> {

    override fun invoke(p1: Scope, p2: ParametersHolder): JsonAdapter<UpdatedResponse> {
        return p1.get<Moshi>().adapter(UpdatedResponse::class.java)
    }

}
