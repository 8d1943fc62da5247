/*
 * Reads and writes WidgetButtonClassResponse as a JSON object with the single key btnClass. With
 * no defaults to track, fromJson needs no bit mask or reflective constructor and calls the
 * constructor directly.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetButtonClassResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetButtonClassResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("btnClass")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "btnClass")

  override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("WidgetButtonClassResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): WidgetButtonClassResponse {
    var result0: String? = null
    reader.beginObject()
	      // Any key other than btnClass is skipped along with its value, and a repeated btnClass
	      // keeps the last value.
	      while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btnClass",
            "btnClass", reader)
      }
    }
    reader.endObject()
    // An absent btnClass fails here with missingProperty, while an explicit null has already
    // failed with unexpectedNull.
    return WidgetButtonClassResponse(
        result0 ?: throw Util.missingProperty("btnClass", "btnClass", reader)
    )
  }

  /**
   * Requires a non-null value, and the output contains only btnClass.
   */
  override fun toJson(writer: JsonWriter, value: WidgetButtonClassResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("btnClass")
    stringAdapter.toJson(writer, value.btnClass)
    writer.endObject()
  }
}
