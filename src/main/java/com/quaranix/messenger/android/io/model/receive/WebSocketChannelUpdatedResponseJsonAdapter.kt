/*
 * Reads and writes a channel-updated socket message as a JSON object with one required "content"
 * member, handing that member to the NestedContent adapter that Moshi supplies. Both directions go
 * through that single delegate, so the field name and its adapter must stay in step.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class WebSocketChannelUpdatedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebSocketChannelUpdatedResponse>() {
  /**
   * Index 0 of these options matches the 0 branch in fromJson, so adding a name means adding a
   * branch there too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nestedContentAdapter: JsonAdapter<WebSocketChannelUpdatedResponse.NestedContent> =
      moshi.adapter(WebSocketChannelUpdatedResponse.NestedContent::class.java, emptySet(),
          "content")

  override fun fromJson(reader: JsonReader): WebSocketChannelUpdatedResponse {
    var content: WebSocketChannelUpdatedResponse.NestedContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, and if "content" repeats, the last value wins.
        0 -> content = nestedContentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "content" leaves the local null, which throws here only after the whole object has
    // been consumed.
    return WebSocketChannelUpdatedResponse(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WebSocketChannelUpdatedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nestedContentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WebSocketChannelUpdatedResponse)"
}
