/*
 * Reads and writes DividerWidgetSettingsResponse JSON. Both fields are optional: a missing name
 * and an explicit null both leave the field null, and unknown names are skipped. No check runs
 * after the loop, so an empty object {} gives a settings value with both fields null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DividerWidgetSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DividerWidgetSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "text")

  /**
   * javaObjectType requests the boxed Boolean so that JSON null can be read and written; the
   * primitive boolean type cannot hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): DividerWidgetSettingsResponse {
    var _hideMobile: Boolean? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike the required fields in
        // DividerWidgetResponseJsonAdapter. So {"_hideMobile":null} and a missing name give the
        // same result.
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both arguments may be null, so building the value never fails for lack of a field.
    return DividerWidgetSettingsResponse(_hideMobile = _hideMobile, text = text)
  }

  override fun toJson(writer: JsonWriter, value: DividerWidgetSettingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    nullableBooleanAdapter.toJson(writer, value._hideMobile)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DividerWidgetSettingsResponse)"
}
