/*
 * Reads and writes RTEWidgetSettingsResponse as a JSON object through Moshi. Both fields are
 * nullable, so nothing is required: an absent name or a JSON null leaves that field null, and
 * unknown names are skipped. toJson hands both fields to the nullable adapters in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RTEWidgetSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RTEWidgetSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "html_content")

  /**
   * javaObjectType asks for the boxed Boolean, so the adapter can return null; Boolean::class.java
   * would be the primitive type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "html_content")

  override fun toString(): String = "GeneratedJsonAdapter(RTEWidgetSettingsResponse)"

  override fun fromJson(reader: JsonReader): RTEWidgetSettingsResponse {
    // With input {} both locals stay null and the result is RTEWidgetSettingsResponse(null, null).
    var _hideMobile: Boolean? = null
    var html_content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so a JSON null is stored as null, and a repeated name keeps its
        // last value.
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> html_content = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RTEWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        html_content = html_content
    )
  }

  override fun toJson(writer: JsonWriter, value_: RTEWidgetSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    nullableBooleanAdapter.toJson(writer, value_._hideMobile)
    writer.name("html_content")
    nullableStringAdapter.toJson(writer, value_.html_content)
    writer.endObject()
  }
}
