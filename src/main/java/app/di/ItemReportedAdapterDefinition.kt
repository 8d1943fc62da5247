/*
 * Creates a Moshi JsonAdapter for ItemReportedResponse from the Moshi instance resolved in the
 * scope, so any custom adapters registered on that Moshi apply when these payloads are read or
 * written.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemReportedAdapterDefinition : Function2<Scope, ParametersHolder, JsonAdapter<ItemReportedResponse>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): JsonAdapter<ItemReportedResponse> {
        return scope.get<Moshi>()
                .adapter(ItemReportedResponse::class.java)
    }
}
