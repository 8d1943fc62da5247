package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda

object CommentLikeAdapterDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    val it = p1.c(Moshi::class, null, null) as Moshi
    // Uses the comment LikeResponse class, distinct from the timeline one.
    return it.adapter(LikeResponse::class.java)
  }
}
