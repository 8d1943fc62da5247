/*
 * Request body holding a single UserRole value, serialized under the key "role".
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.model.UserRole
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdateUserRoleRequest(
  val role: UserRole,
)
