/*
 * Converts WebLoginResponse to and from a single JSON object with Moshi's streaming reader and
 * writer. Both known keys go through one shared nullable string adapter, other keys are skipped,
 * and a missing key leaves its field null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WebLoginResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("email", "slug")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  override fun fromJson(reader: JsonReader): WebLoginResponse {

    var email: String? = null

    var slug: String? = null

    reader.beginObject()

    while (reader.hasNext()) {
      // selectName gives 0 for email, 1 for slug and -1 for anything else; a repeated key
      // overwrites, so two email keys keep the second.
      when (reader.selectName(options)) {
        0 -> email = nullableStringAdapter.fromJson(reader)
        1 -> slug = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebLoginResponse(
        email = email,
        slug = slug
    )
  }

  override fun toJson(writer: JsonWriter, value_: WebLoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    // A null field is handed to the string adapter as null, so whether the key appears depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WebLoginResponse)"
}
