/*
 * Describes one section; every property is required when it is read from JSON.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SectionResponse(
  val id: String,
  val name: String,
  val sortOrder: Int,
  val modifiable: Boolean,
  val fields: List<FieldResponse>
)
