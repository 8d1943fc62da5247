/*
 * Provides a Moshi JsonAdapter for reported-comment WebSocket responses. It is built from the
 * scope's Moshi instance, so any adapters registered there apply to this type too.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ReportedCommentAdapterDefinition:
        (Scope, ParametersHolder) -> JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Reported> = { scope, _ ->
    scope.get<Moshi>()
        .adapter(WebSocketResponse.CommentWebSocketResponse.Reported::class.java)
}
