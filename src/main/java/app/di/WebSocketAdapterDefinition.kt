/*
 * Supplies a Moshi JSON adapter for WebSocketNotificationResponse, built from the single Moshi
 * instance resolved in the scope.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketNotificationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object WebSocketAdapterDefinition : (Scope, ParametersHolder) -> JsonAdapter<WebSocketNotificationResponse> {

    override fun invoke(scope: Scope, params: ParametersHolder): JsonAdapter<WebSocketNotificationResponse> {
        // Adapters and factories registered on this Moshi instance also apply to the nested fields
        // of WebSocketNotificationResponse.
        val moshi = scope.get<Moshi>() as Moshi
        return moshi.adapter(WebSocketNotificationResponse::class.java)
    }
}
