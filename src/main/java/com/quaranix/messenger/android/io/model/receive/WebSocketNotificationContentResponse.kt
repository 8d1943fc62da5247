/*
 * Wraps a possibly null notification inside a notification socket message's content.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WebSocketNotificationContentResponse(
  val notification: NotificationResponse?
)
