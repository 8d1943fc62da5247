/*
 * Request body for user profile updates; firstName, lastName and email default to empty strings
 * when omitted.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
public data class UpdateUserRequest(
  @Json(name = "firstname")
  val firstName: String? = "",
  @Json(name = "lastname")
  val lastName: String? = "",
  val email: String? = "",
  val properties: Map<String, String?>
)
