/*
 * Wraps one required string, message, under the same JSON key.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TimelineMessageData(
  val message: String
)
