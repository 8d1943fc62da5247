package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Content is a plain string here and defaults to null when the field is absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentWebSocketResponse$Reported`(
    val content: String? = null
) : WebSocketResponse(WebSocketEventType.REPORTED) {

    /**
     * Prints the short name Reported in logs instead of the full backticked class name.
     */
    override fun toString(): String = "Reported(content=$content)"
}
