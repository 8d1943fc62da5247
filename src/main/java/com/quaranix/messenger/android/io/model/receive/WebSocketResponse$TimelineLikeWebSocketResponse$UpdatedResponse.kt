package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Content is nullable with no default, and is tagged with the UPDATED event type.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$UpdatedResponse`(
    val content: WebSocketTimelineItemUpdatedResponse?
) : WebSocketResponse(WebSocketEventType.UPDATED) {

    /**
     * Prints the short name UpdatedResponse in logs instead of the full backticked class name.
     */
    override fun toString(): String = "UpdatedResponse(content=$content)"
}
