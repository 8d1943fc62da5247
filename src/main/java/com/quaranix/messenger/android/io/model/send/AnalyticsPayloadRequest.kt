/*
 * Names one entity by id and type, and client falls back to "mobile-app-android" when not
 * supplied.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AnalyticsPayloadRequest(
    val entityId: String,
    val entityType: AnalyticsEventType,
    val client: String = "mobile-app-android"
)
