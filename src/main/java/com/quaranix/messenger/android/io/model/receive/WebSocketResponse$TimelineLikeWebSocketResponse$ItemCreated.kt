package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Unlike most siblings, content has no default value, yet it stays nullable.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$ItemCreated`(
    val content: WebSocketTimelineItemCreatedResponse?
) : WebSocketResponse(WebSocketEventType.NULL) {

    /**
     * Prints the short name ItemCreated in logs instead of the full backticked class name.
     */
    override fun toString(): String = "ItemCreated(content=$content)"
}
