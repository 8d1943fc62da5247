package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Content is a plain string and defaults to null when the field is absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$ItemReportedResponse`(
    val content: String? = null
) : WebSocketResponse(WebSocketEventType.REPORTED) {

    /**
     * Prints the short name ItemReportedResponse in logs instead of the full backticked class
     * name.
     */
    override fun toString(): String = "ItemReportedResponse(content=$content)"
}
