/*
 * Holds one landing page entry read from JSON, with six required strings and an optional list of
 * client types.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LandingPage(
    val id: String,
    val name: String,
    val slug: String,
    val typeName: String,
    val visibility: String,
    val displayName: String,
    val clientTypes: List<String>?
)
