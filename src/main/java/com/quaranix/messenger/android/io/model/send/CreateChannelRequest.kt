/*
 * Carries the data needed to create a channel; name is the only field that may be null, and Moshi
 * generates its JSON adapter.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CreateChannelRequest(
  val creatorId: String,
  val name: String?,
  val type: ChannelType,
  val memberIds: List<String>
)
