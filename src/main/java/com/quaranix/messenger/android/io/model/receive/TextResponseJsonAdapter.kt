/*
 * Converts TextResponse to and from a JSON object with one optional text key using Moshi. fromJson
 * ignores every other key, and toJson always writes the text name but rejects a null TextResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TextResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun toString(): String = "GeneratedJsonAdapter(TextResponse)"

  override fun fromJson(reader: JsonReader): TextResponse {
    // Starts as null, so an object without a text key, such as {}, still yields TextResponse(text
    // = null).
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextResponse(
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value: TextResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
