/*
 * Widget app entry in which id and senderId are required and name and title default to null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WidgetAppResponse(
  val id: String,
  val name: String? = null,
  val title: String? = null,
  val senderId: String
)
