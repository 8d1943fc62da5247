/*
 * Identifier pair of two required non-null strings, id and typeName.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EntityIdResponse(

  val id: String,
  val typeName: String
)
