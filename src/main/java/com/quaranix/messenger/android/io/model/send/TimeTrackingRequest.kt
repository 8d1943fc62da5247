/*
 * Pairs a required time string with a required nested TimeTrackingPayloadRequest, under JSON keys
 * time and payload.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TimeTrackingRequest(
  val time: String,
  val payload: TimeTrackingPayloadRequest
)
