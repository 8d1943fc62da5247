/*
 * Holds a notification target with a required name and optional parameters, read from JSON by
 * Moshi.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NotificationTargetResponse(
    val name: String,
    val params: NotificationTargetParamsResponse?
)
