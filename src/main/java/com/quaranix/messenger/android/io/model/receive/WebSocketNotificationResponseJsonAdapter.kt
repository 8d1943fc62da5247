/*
 * Reads and writes a notification socket message whose single "content" member is required and
 * parsed by the content adapter from Moshi. fromJson rejects both an explicit null and a missing
 * member, while the nested notification may still be null, so {"content":{}} parses but {} throws.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketNotificationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebSocketNotificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val webSocketNotificationContentResponseAdapter:
      JsonAdapter<WebSocketNotificationContentResponse> =
      moshi.adapter(WebSocketNotificationContentResponse::class.java, emptySet(), "content")

  override fun fromJson(reader: JsonReader): WebSocketNotificationResponse {
    var content: WebSocketNotificationContentResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Throws immediately on "content": null, while other names are skipped along with their
        // values.
        0 -> content = webSocketNotificationContentResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebSocketNotificationResponse(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WebSocketNotificationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes exactly one member, so this output parses back through fromJson.
    writer.beginObject()
    writer.name("content")
    webSocketNotificationContentResponseAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WebSocketNotificationResponse)"
}
