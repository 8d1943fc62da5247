package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Tagged with type NULL, so its event type cannot tell it apart from the like responses.
 */
@JsonClass(generateAdapter = true)
@Keep
data class `WebSocketResponse$TimelineLikeWebSocketResponse$ItemShared`(
    val content: String? = null
) : WebSocketResponse(WebSocketEventType.NULL) {

    /**
     * Prints the short name ItemShared in logs instead of the full class name.
     */
    override fun toString(): String = "ItemShared(content=$content)"
}
