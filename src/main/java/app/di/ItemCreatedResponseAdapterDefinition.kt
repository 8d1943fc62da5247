/*
 * Supplies a Moshi adapter for ItemCreated websocket payloads by asking the scope's Moshi instance
 * on each resolution; because this is an object, one instance serves every registration.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ItemCreatedResponseAdapterDefinition : Function2<Scope, ParametersHolder, JsonAdapter<ItemCreated>> {

    override fun invoke(p1: Scope, p2: ParametersHolder): JsonAdapter<ItemCreated> {
        return p1.get<Moshi>().adapter(ItemCreated::class.java)
    }

}
