/*
 * Request body carrying a channel's new name and its member id list.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdateChannelRequest(
  val name: String,
  val memberIds: List<String>,
)
