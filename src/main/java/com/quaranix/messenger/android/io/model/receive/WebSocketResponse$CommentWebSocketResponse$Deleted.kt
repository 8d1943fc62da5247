package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Content is a plain string here, not an object, and defaults to null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentWebSocketResponse$Deleted`(
    val content: String? = null
) : WebSocketResponse(WebSocketEventType.DELETED) {

    /**
     * Prints the short name Deleted in logs instead of the full class name.
     */
    override fun toString(): String = "Deleted(content=$content)"
}
