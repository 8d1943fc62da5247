/*
 * Converts WidgetSlotResponse to and from a JSON object with Moshi. Keys are read in any order
 * into locals, and the object is built only after the closing brace. Unknown keys are skipped,
 * cols is required and name is optional.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WidgetSlotResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetSlotResponse>() {
  /**
   * selectName returns index 0 or 1, which must match the when branches below, or -1 for a key not
   * listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cols", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cols")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): WidgetSlotResponse {
    var cols: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for cols fails here, while an absent cols key fails only when the
        // object is constructed.
        0 -> cols = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cols", "cols", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, even a nested object or array, keeps the reader lined up on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"cols":3,"x":[1]} this yields cols 3 and name null, while {"name":"a"} throws
    // missingProperty.
    return WidgetSlotResponse(
        cols = cols ?: throw Util.missingProperty("cols", "cols", reader),
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value: WidgetSlotResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cols")
    intAdapter.toJson(writer, value.cols)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"WidgetSlotResponse"})"
}
