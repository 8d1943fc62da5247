/*
 * Converts between CreateMessageRequest and JSON whose messageData value is itself an object.
 * fromJson reads clientMessageId with a String adapter and hands the nested object to the
 * MessageData adapter that Moshi supplies, then builds the request after endObject. toJson writes
 * both keys in order and delegates the nested object the same way.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CreateMessageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateMessageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientMessageId", "messageData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientMessageId")

  /**
   * Moshi resolves this to the generated CreateMessageRequest_MessageDataJsonAdapter, so parsing
   * of the nested object, including its missing or null field errors, happens there.
   */
  private val messageDataAdapter: JsonAdapter<CreateMessageRequest.MessageData> =
      moshi.adapter(CreateMessageRequest.MessageData::class.java, emptySet(), "messageData")

  override fun toString(): String = "GeneratedJsonAdapter(CreateMessageRequest)"

  override fun fromJson(reader: JsonReader): CreateMessageRequest {
    var clientMessageId: String? = null
    var messageData: CreateMessageRequest.MessageData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Both fields are required: a JSON null throws here, an absent key throws when the request
      // is built, and unknown keys are skipped.
      when (reader.selectName(options)) {
        0 -> clientMessageId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("clientMessageId", "clientMessageId", reader)
        1 -> messageData = messageDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("messageData", "messageData", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateMessageRequest(
        clientMessageId = clientMessageId
            ?: throw Util.missingProperty("clientMessageId", "clientMessageId",
                reader),
        messageData = messageData
            ?: throw Util.missingProperty("messageData", "messageData", reader))
  }

  override fun toJson(writer: JsonWriter, value: CreateMessageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientMessageId")
    stringAdapter.toJson(writer, value.clientMessageId)
    writer.name("messageData")
    messageDataAdapter.toJson(writer, value.messageData)
    writer.endObject()
  }
}
