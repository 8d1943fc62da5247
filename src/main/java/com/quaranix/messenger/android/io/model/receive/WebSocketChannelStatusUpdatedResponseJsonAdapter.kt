/*
 * Decodes and encodes WebSocketChannelStatusUpdatedResponse as a JSON object with a single content
 * key. The nested object is handed to the adapter Moshi supplies for
 * WebSocketChannelStatusUpdatedContentResponse. The inherited uid, route and event are never
 * touched, so they keep the base defaults.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketChannelStatusUpdatedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WebSocketChannelStatusUpdatedResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val webSocketChannelStatusUpdatedContentResponseAdapter:
      JsonAdapter<WebSocketChannelStatusUpdatedContentResponse> =
      moshi.adapter(WebSocketChannelStatusUpdatedContentResponse::class.java, emptySet(),
          "content")

  override fun fromJson(reader: JsonReader): WebSocketChannelStatusUpdatedResponse {

    var content: WebSocketChannelStatusUpdatedContentResponse? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for content throws unexpectedNull, and a missing key is caught below by
        // missingProperty, so no instance is ever built without content.
        0 -> content = webSocketChannelStatusUpdatedContentResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Other keys are skipped, name then value, which keeps the reader positioned at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebSocketChannelStatusUpdatedResponse(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WebSocketChannelStatusUpdatedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    // Content is written by the nested adapter under the content key; a null receiver throws
    // before this point.
    webSocketChannelStatusUpdatedContentResponseAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WebSocketChannelStatusUpdatedResponse)"
}
