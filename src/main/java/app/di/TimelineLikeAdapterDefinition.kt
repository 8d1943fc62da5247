package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda

object TimelineLikeAdapterDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Needs a Moshi instance already registered in the scope, or the cast fails.
    val it = p1.c(Moshi::class, null, null) as Moshi
    // Uses the timeline LikeResponse class, not the comment one of the same name.
    return it.adapter(LikeResponse::class.java)
  }
}
