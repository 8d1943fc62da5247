package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Tagged with type NULL. The class, not the type field, identifies this response.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$LikeResponse`(
    val content: TimelineLikeResponse? = null
) : WebSocketResponse(WebSocketEventType.NULL) {

    /**
     * Prints the short name LikeResponse in logs instead of the full class name.
     */
    override fun toString(): String = "LikeResponse(content=$content)"
}
