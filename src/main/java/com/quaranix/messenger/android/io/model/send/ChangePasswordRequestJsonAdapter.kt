/*
 * Converts between a JSON object with oldPassword and newPassword and a ChangePasswordRequest,
 * using Moshi's streaming reader and writer. fromJson gathers each field into a nullable local and
 * builds the request only after endObject, so key order in the input does not matter. toJson
 * writes both fields in a fixed order, and one shared String adapter serves both.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ChangePasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("oldPassword", "newPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "oldPassword")

  override fun fromJson(reader: JsonReader): ChangePasswordRequest {
    reader.beginObject()
    var oldPassword: String? = null
    var newPassword: String? = null
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key, which is then
      // skipped along with its value; a repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> oldPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "oldPassword", "oldPassword", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "newPassword", "newPassword", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key present with JSON null has already thrown unexpectedNull inside the loop, while a key
    // never seen is reported here as missingProperty.
    return ChangePasswordRequest(
        oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "oldPassword",
            reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword",
            reader))
  }

  override fun toJson(writer: JsonWriter, value: ChangePasswordRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oldPassword")
    stringAdapter.toJson(writer, value.oldPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordRequest)"
}
