/*
 * Reads and writes the content of the channel status event. fromJson sends channelId to a String
 * adapter and unreadCount to an Int adapter, and skips members it does not know. It then requires
 * channelId and defaults unreadCount to 0. toJson writes both members back.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketChannelStatusUpdatedContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketChannelStatusUpdatedContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "unreadCount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "unreadCount")

    override fun fromJson(reader: JsonReader): WebSocketChannelStatusUpdatedContentResponse {
        // Kept as nullable locals so that, after the loop, a missing channelId can be detected and
        // a missing unreadCount replaced.
        var channelId: String? = null
        var unreadCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null channelId or a null unreadCount fails at once with unexpectedNull. Unlike
                // an absent unreadCount, it is not defaulted.
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                1 -> unreadCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unreadCount", "unreadCount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"channelId":"c","unreadCount":5} gives (c, 5), {"channelId":"c"} gives (c, 0),
        // and {"unreadCount":5} throws missingProperty.
        return WebSocketChannelStatusUpdatedContentResponse(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            unreadCount = unreadCount ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: WebSocketChannelStatusUpdatedContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("unreadCount")
        intAdapter.toJson(writer, value.unreadCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketChannelStatusUpdatedContentResponse)"
}
