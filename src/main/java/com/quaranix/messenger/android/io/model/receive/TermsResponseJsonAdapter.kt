/*
 * Reads and writes TermsResponse as a JSON object with Moshi. fromJson walks the object's names
 * once, matches each against the options table by index and keeps the values in local variables.
 * It builds the data class only after endObject, so key order does not matter. id and language
 * must be present and non-null, while title, text and url accept null or absence. toJson writes
 * all five names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TermsResponse>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "language", "title", "text",
      "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(TermsResponse)"

  override fun fromJson(reader: JsonReader): TermsResponse {
    var id: String? = null
    var language: String? = null
    var title: String? = null
    var text: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id fails here with unexpectedNull, which is a different failure from
          // the missingProperty raised after the loop when the key never appears.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
        }
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader stays lined up on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, since each match overwrites the local variable.
    return TermsResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        title = title,
        text = text,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: TermsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("title")
    // Whether a null title appears as a JSON null or is dropped depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
