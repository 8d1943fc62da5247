/*
 * Converts UpdatedResponse to and from a JSON object holding one "content" property, which is
 * parsed by a WebSocketTimelineItemUpdatedResponse adapter taken from Moshi. No presence mask is
 * kept: content starts as null and the primary constructor is called directly. As a result, an
 * absent key and an explicit null both yield null content. Unknown keys are skipped, and toJson
 * refuses a null value.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebSocketResponse_TimelineLikeWebSocketResponse_UpdatedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "content"
    )

    private val nullableWebSocketTimelineItemUpdatedResponseAdapter: JsonAdapter<WebSocketTimelineItemUpdatedResponse> =
        moshi.adapter(WebSocketTimelineItemUpdatedResponse::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse? {
        reader.beginObject()

        var content: WebSocketTimelineItemUpdatedResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "content" key overwrites the earlier value, so the last one wins.
                    content = nullableWebSocketTimelineItemUpdatedResponseAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so skipName must come before
                    // skipValue or the reader would be out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse(content)
    }

    override fun toJson(writer: JsonWriter, value: WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableWebSocketTimelineItemUpdatedResponseAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse)"
}
