/*
 * Koin definition that provides a Moshi JsonAdapter for WebSocketPreviewStatusResponse from the
 * Moshi in the scope, so decoding uses every custom adapter and factory registered on that
 * instance.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketPreviewStatusResponse
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.JsonAdapter

class PreviewStatusAdapterDefinition : Lambda<JsonAdapter<WebSocketPreviewStatusResponse>>(2), Function2<Scope, ParametersHolder, JsonAdapter<WebSocketPreviewStatusResponse>> {

    override fun invoke(scope: Scope, params: ParametersHolder): JsonAdapter<WebSocketPreviewStatusResponse> = scope.get<Moshi>().adapter(WebSocketPreviewStatusResponse::class.java)

    companion object {
        val instance = PreviewStatusAdapterDefinition()
    }
}
