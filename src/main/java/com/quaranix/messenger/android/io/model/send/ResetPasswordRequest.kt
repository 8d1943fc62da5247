/*
 * Carries the username for a password reset, written as a JSON object with one key.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
    val username: String
)
