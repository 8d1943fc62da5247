package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Content is nullable but has no default, unlike the comment Deleted variant.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$ItemDeletedResponse`(
    val content: String?
) : WebSocketResponse(WebSocketEventType.DELETED) {

    /**
     * Prints the short name ItemDeletedResponse in logs instead of the full class name.
     */
    override fun toString(): String = "ItemDeletedResponse(content=$content)"
}
