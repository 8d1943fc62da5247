package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Answer of the token calls (getJWTToken, getMagicLinkToken).
 */
@Keep
@JsonClass(generateAdapter = true)
data class JwtResponse(
    val token: String? = null
)
