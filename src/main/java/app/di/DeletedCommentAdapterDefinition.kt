package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jk.a_2
import mk.b_2

/**
 * Adapter for Deleted comment socket messages, built from the shared Moshi instance.
 */
private val DeletedCommentAdapterDefinition:
        (b_2, a_2) -> JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Deleted> = { scope, _ ->
    scope.c<Moshi>(Moshi::class, null, null)
        .adapter(WebSocketResponse.CommentWebSocketResponse.Deleted::class.java)
}
