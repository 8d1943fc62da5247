/*
 * Converts SendMessageRequest.MessageData to and from a JSON object with one required string
 * field, message. Other keys are skipped when reading and never written.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SendMessageRequest_MessageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMessageRequest.MessageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): SendMessageRequest.MessageData {
    reader.beginObject()
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Input such as {"message":null} throws here, while {} reaches the missingProperty check
        // below. Both stop parsing rather than producing an empty message.
        0 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the reader on the unread value instead of the next name, so
          // both skips are needed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SendMessageRequest.MessageData(
      message = message ?: throw missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SendMessageRequest.MessageData?) {
    // This adapter cannot write a null value as JSON null; callers who need that must wrap it with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SendMessageRequest.MessageData").append(')') }
}
