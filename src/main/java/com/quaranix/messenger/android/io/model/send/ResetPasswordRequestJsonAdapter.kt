/*
 * Converts ResetPasswordRequest to and from a JSON object with the single key username, and
 * ignores any other keys when reading. Reading fails if username is missing or null, and writing a
 * null request throws.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResetPasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  override fun fromJson(reader: JsonReader): ResetPasswordRequest {
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for username and -1 for any other key. For -1, both the name and the
      // value are consumed so the reader stays aligned for the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
      }
    }
    reader.endObject()
    // Checked after endObject, so an absent key, as in {}, is reported as missing rather than as
    // null.
    return ResetPasswordRequest(
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ResetPasswordRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordRequest)"
}
