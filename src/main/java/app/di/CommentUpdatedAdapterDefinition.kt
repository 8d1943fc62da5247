package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Updated
import com.squareup.moshi.Moshi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommentUpdatedAdapterDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Adapter for comment-updated socket payloads, built from the shared Moshi so the custom
     * adapters registered there apply.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        scope.get<Moshi>().adapter(Updated::class.java)

    companion object {
        val instance = CommentUpdatedAdapterDefinition()
    }
}
