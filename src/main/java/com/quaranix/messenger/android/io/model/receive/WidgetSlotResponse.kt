/*
 * Holds one widget slot's column count and optional name, decoded by Moshi.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WidgetSlotResponse(
  val cols: Int,
  val name: String?
)
