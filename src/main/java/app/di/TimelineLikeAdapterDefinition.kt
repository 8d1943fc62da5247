/*
 * Supplies a Moshi adapter for the timeline-like websocket payload, built from the scope's Moshi
 * instance.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.JsonAdapter

object TimelineLikeAdapterDefinition : Lambda<JsonAdapter<LikeResponse>>(2), Function2<Scope, ParametersHolder, JsonAdapter<LikeResponse>> {
  override fun invoke(p1: Scope, p2: ParametersHolder): JsonAdapter<LikeResponse> {
    // This LikeResponse is nested in TimelineLikeWebSocketResponse and is a separate type from the
    // comment-like one with the same simple name.
    val it = p1.get<Moshi>() as Moshi
    return it.adapter(LikeResponse::class.java)
  }
}
