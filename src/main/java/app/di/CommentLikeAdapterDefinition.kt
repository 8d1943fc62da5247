/*
 * Supplies a Moshi JSON adapter for the comment-like websocket payload, using the Moshi instance
 * already registered in the scope.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.JsonAdapter

object CommentLikeAdapterDefinition : Lambda<JsonAdapter<LikeResponse>>(2), Function2<Scope, ParametersHolder, JsonAdapter<LikeResponse>> {
  override fun invoke(p1: Scope, p2: ParametersHolder): JsonAdapter<LikeResponse> {
    // This LikeResponse is the type nested in CommentLikeWebSocketResponse; it shares its simple
    // name with the timeline one but is a separate class.
    val it = p1.get<Moshi>() as Moshi
    return it.adapter(LikeResponse::class.java)
  }
}
