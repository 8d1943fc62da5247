/*
 * Converts SendMessageRequest.Attachment to and from a JSON object with three required string
 * fields: uid, contentType and name. One String adapter is shared by all three fields. fromJson
 * accepts keys in any order and builds the object only after the closing brace. toJson writes the
 * keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SendMessageRequest_AttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMessageRequest.Attachment>() {
  /**
   * selectName returns a key's index in this list, so when branches 0, 1 and 2 must keep this
   * order; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "contentType", "name")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "uid")

  override fun fromJson(reader: JsonReader): SendMessageRequest.Attachment {
    reader.beginObject()
    var uid: String? = null
    var contentType: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit JSON null throws here at once,
        // instead of waiting for the missing-property check.
        0 -> uid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uid", "uid", reader)
        1 -> contentType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contentType",
            "contentType", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws here. For example, an object with
    // only uid and name fails on contentType.
    return SendMessageRequest.Attachment(
      uid = uid ?: throw missingProperty("uid", "uid", reader),
      contentType = contentType ?: throw missingProperty("contentType", "contentType", reader),
      name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SendMessageRequest.Attachment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * 49 is only the builder's starting capacity; a longer result still grows to fit.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SendMessageRequest.Attachment").append(')') }
}
