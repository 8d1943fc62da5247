package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A missing content field decodes to null because the constructor default is null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentWebSocketResponse$Created`(
    val content: CommentResponse? = null
) : WebSocketResponse(WebSocketEventType.CREATED) {

    /**
     * Prints the short name Created in logs instead of the full backticked class name.
     */
    override fun toString(): String = "Created(content=$content)"
}
