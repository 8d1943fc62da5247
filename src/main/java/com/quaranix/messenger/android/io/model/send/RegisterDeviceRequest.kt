/*
 * Device registration body: name and token, with appType defaulting to MESSENGER.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RegisterDeviceRequest(
    val name: String,
    val token: String,
    val appType: String = "MESSENGER"
)
