/*
 * Converts ItemCreated to and from a JSON object whose only recognised field, "content", holds a
 * WebSocketTimelineItemCreatedResponse handled by the adapter Moshi provides for that type.
 * fromJson always passes content straight to the constructor and keeps no presence mask. As a
 * result, a missing key and a JSON null both give null content.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebSocketResponse_TimelineLikeWebSocketResponse_ItemCreatedJsonAdapter(moshi: Moshi):
    JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableWebSocketTimelineItemCreatedResponseAdapter:
      JsonAdapter<WebSocketTimelineItemCreatedResponse?> = moshi.adapter(
      WebSocketTimelineItemCreatedResponse::class.java, emptySet<Annotation>(), "content")

  override fun fromJson(reader: JsonReader): WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated {
    var content: WebSocketTimelineItemCreatedResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped along with their whole value, nested objects included, so extra
      // fields in the message do not break parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If "content" appears more than once, the last value wins.
        0 -> content = nullableWebSocketTimelineItemCreatedResponseAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated(
        content = content
    )
  }

  override fun toJson(writer: JsonWriter,
      value: WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated?) {
    // Throws instead of writing null. Callers that need to handle a null value wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableWebSocketTimelineItemCreatedResponseAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated").append(')')
    }
}
