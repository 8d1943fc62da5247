/*
 * Socket message whose content wraps a messageChannel, surfaced as channelResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class WebSocketChannelUpdatedResponse(var content: NestedContent) : WebSocketBaseResponse() {

  @Keep
  @JsonClass(generateAdapter = true)
  class NestedContent(
    var messageChannel: ChannelResponse
  )

  /**
   * Reads through content on each call, so replacing content changes the result.
   */
  val channelResponse: ChannelResponse
    get() = content.messageChannel
}
