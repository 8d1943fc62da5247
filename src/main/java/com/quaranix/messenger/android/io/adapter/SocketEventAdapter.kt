/*
 * Moshi adapter that reads a socket event string through SocketEvent.fromAssociatedValue and
 * writes an event back as its label.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep

import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Keep
class SocketEventAdapter {

    @FromJson
    fun fromJson(json: String): WebSocketBaseResponse.SocketEvent? {
        return try {
            WebSocketBaseResponse.SocketEvent.fromAssociatedValue(json)
        } catch (e: IllegalArgumentException) {
            // Unknown events are read as null
            null
        }
    }

    /**
     * A null event gives null rather than a label.
     */
    @ToJson
    fun toJson(event: WebSocketBaseResponse.SocketEvent?): String? = event?.label
}
