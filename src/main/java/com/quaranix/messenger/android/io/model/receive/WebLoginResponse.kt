/*
 * Carries a web login reply's email and slug, either of which may be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WebLoginResponse(
    val email: String?,
    val slug: String?
)
