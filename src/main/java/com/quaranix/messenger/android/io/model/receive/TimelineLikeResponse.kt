/*
 * Holds a target, a sender, a count and a flag; JSON lacking count or created yields 0 or false.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TimelineLikeResponse(
  val target: WebSocketResponse.Target,
  val sender: SenderItemResponse,
  val count: Int = 0,
  val created: Boolean = false,
)
