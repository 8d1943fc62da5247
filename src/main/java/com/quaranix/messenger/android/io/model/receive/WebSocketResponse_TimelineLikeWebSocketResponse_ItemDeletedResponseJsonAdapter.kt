/*
 * Converts ItemDeletedResponse to and from a JSON object with one optional string field,
 * "content". fromJson always calls the constructor directly with whatever it read, so a missing
 * key and a JSON null both give null content. Any other field is skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebSocketResponse_TimelineLikeWebSocketResponse_ItemDeletedResponseJsonAdapter(moshi: Moshi ):
    JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * Being typed as nullable, this adapter turns a JSON null into null instead of throwing. A
   * non-string value still fails.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "content")

  override fun fromJson(reader: JsonReader): WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse {
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Assigned each time the key appears, so with duplicate keys the last one wins.
        0 -> content = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse(
        content = content
    )
  }

  override fun toJson(writer: JsonWriter,
      value: WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    // A null content goes through the nullable adapter. The writer's serializeNulls setting
    // decides whether the pair appears.
    nullableStringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse").append(')')
    }
}
