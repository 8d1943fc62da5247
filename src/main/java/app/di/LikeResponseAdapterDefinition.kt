/*
 * Creates a Moshi JsonAdapter for LikeResponse from the Moshi instance resolved in the scope, so
 * any custom adapters registered on that Moshi apply when these payloads are read or written.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.FileLikeWebSocketResponse.LikeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LikeResponseAdapterDefinition : Function2<Scope, ParametersHolder, JsonAdapter<LikeResponse>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): JsonAdapter<LikeResponse> {
        return scope.get<Moshi>()
                .adapter(LikeResponse::class.java)
    }
}
