package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Created
import com.squareup.moshi.Moshi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommentCreatedAdapterDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Adapter for comment-created socket payloads, built from the shared Moshi so the custom
     * adapters registered there apply.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        scope.get<Moshi>().adapter(Created::class.java)

    companion object {
        val instance = CommentCreatedAdapterDefinition()
    }
}
