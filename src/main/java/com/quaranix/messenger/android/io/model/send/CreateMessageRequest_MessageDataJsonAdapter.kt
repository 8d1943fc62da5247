/*
 * Converts between a JSON object with a single message key and CreateMessageRequest.MessageData,
 * the nested part of a message request. fromJson scans every key, keeps the message string and
 * skips the rest, then builds the object after endObject; toJson writes only message.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CreateMessageRequest_MessageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateMessageRequest.MessageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = "GeneratedJsonAdapter(CreateMessageRequest.MessageData)"

  override fun fromJson(reader: JsonReader): CreateMessageRequest.MessageData {
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null message throws here, while a key that never appears makes
        // missingProperty throw once the object is closed.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "message", "message", reader)
        -1 -> {
          // When selectName returns -1 it has not consumed the name, so the name and then the
          // value must both be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateMessageRequest.MessageData(
        message = message ?: throw Util.missingProperty("message", "message", reader))
  }

  override fun toJson(writer: JsonWriter, value: CreateMessageRequest.MessageData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
