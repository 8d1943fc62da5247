/*
 * Holds the list of supported client types read from a JSON object.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SsoSettingsResponse(
    val supportedClientTypes: List<String>
)
