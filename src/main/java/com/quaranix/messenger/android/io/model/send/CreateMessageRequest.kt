/*
 * Pairs a clientMessageId with a nested MessageData that holds the text; Moshi generates adapters
 * for both classes.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreateMessageRequest(
  val clientMessageId: String,
  val messageData: MessageData
) {
  companion object

  @JsonClass(generateAdapter = true)
  class MessageData(val message: String)
}
