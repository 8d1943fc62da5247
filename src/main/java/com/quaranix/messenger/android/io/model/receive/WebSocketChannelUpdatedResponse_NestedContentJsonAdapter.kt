/*
 * Converts the inner content object of a channel-updated message, which holds one required
 * "messageChannel" member parsed by the ChannelResponse adapter that Moshi supplies. fromJson
 * walks the object once, keeping the last value seen for that name and skipping any other name
 * together with its value, then checks that the member was present. toJson writes the same single
 * member.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class WebSocketChannelUpdatedResponse_NestedContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebSocketChannelUpdatedResponse.NestedContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageChannel")

  private val channelResponseAdapter: JsonAdapter<ChannelResponse> =
      moshi.adapter(ChannelResponse::class.java, emptySet(), "messageChannel")

  override fun fromJson(reader: JsonReader): WebSocketChannelUpdatedResponse.NestedContent {
    var messageChannel: ChannelResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for "messageChannel" and -1 for any other name, so unknown fields
      // never fail the parse.
      when (reader.selectName(options)) {
        0 -> messageChannel = channelResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageChannel", "messageChannel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebSocketChannelUpdatedResponse.NestedContent(
        messageChannel = messageChannel ?: throw Util.missingProperty("messageChannel",
            "messageChannel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WebSocketChannelUpdatedResponse.NestedContent?) {
    if (value == null) {
      // The nullable parameter comes from the JsonAdapter signature, but null is rejected here
      // rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageChannel")
    channelResponseAdapter.toJson(writer, value.messageChannel)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WebSocketChannelUpdatedResponse.NestedContent)"
}
