/*
 * Supplies a Moshi adapter for ItemDeletedResponse websocket payloads by asking the scope's Moshi
 * instance on each resolution; because this is an object, one instance serves every registration.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ItemDeletedResponseAdapterDefinition : Function2<Scope, ParametersHolder, JsonAdapter<ItemDeletedResponse>> {

    override fun invoke(p1: Scope, p2: ParametersHolder): JsonAdapter<ItemDeletedResponse> {
        return p1.get<Moshi>().adapter(ItemDeletedResponse::class.java)
    }

}
