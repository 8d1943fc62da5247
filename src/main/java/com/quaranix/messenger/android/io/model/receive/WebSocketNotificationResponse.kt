/*
 * Notification socket message whose content object is required, unlike the notification inside it.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WebSocketNotificationResponse(
  val content: WebSocketNotificationContentResponse
) : WebSocketBaseResponse()
