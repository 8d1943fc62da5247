package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketPreviewStatusResponse
import com.squareup.moshi.Moshi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreviewStatusAdapterDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Builds a Moshi adapter for WebSocketPreviewStatusResponse, so it reuses every adapter
     * registered on the Moshi instance in this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = scope.get<Moshi>().adapter(WebSocketPreviewStatusResponse::class.java)

    companion object {
        val instance = PreviewStatusAdapterDefinition()
    }
}
