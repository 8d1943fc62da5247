package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Each subclass fixes its event type through this constructor, so the type never changes after
 * creation.
 */
sealed class WebSocketResponse(
    val type: WebSocketEventType
) : WebSocketBaseResponse() {

    @JsonClass(generateAdapter = true)
    @Keep
    data class Target(
        val id: String,
        val typeName: String
    )

    /**
     * Failed and Processing carry no payload, so a single shared instance serves every occurrence.
     */
    @Keep
    object Failed : WebSocketResponse(WebSocketEventType.FAILED)

    @Keep
    object Processing : WebSocketResponse(WebSocketEventType.PROCESSING)
}
