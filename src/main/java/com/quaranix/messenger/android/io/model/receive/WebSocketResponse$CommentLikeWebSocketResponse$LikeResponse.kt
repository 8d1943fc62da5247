package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$CommentLikeWebSocketResponse$LikeResponse`(
    val content: TimelineLikeResponse? = null
) : WebSocketResponse(WebSocketEventType.NULL) {

    /**
     * Prints the short name LikeResponse in logs instead of the full backticked class name.
     */
    override fun toString(): String = "LikeResponse(content=$content)"
}
