/*
 * Reads and writes DownloadsWidgetSettingsResponse as a JSON object whose three members are all
 * optional. Each member is decoded into a local by its own nullable adapter, and unknown names are
 * skipped. The object is built after endObject, so an absent member and an explicit null both end
 * up as null without error. Writing emits the three names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DownloadsWidgetSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadsWidgetSettingsResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("_hideMobile", "_files", "_title")

  /**
   * javaObjectType requests the boxed Boolean, so the adapter can yield null rather than a
   * primitive value.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  /**
   * Built with Types.newParameterizedType so that each array element is decoded as a
   * WidgetAppResponse.
   */
  private val nullableListOfWidgetAppResponseAdapter:
      JsonAdapter<List<WidgetAppResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetAppResponse::class.java),
      emptySet(), "_files")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_title")

  override fun fromJson(reader: JsonReader): DownloadsWidgetSettingsResponse {
    var _hideMobile: Boolean? = null
    var _files: List<WidgetAppResponse>? = null
    var _title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> _files = nullableListOfWidgetAppResponseAdapter.fromJson(reader)
        2 -> _title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadsWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        _files = _files,
        _title = _title
    )
  }

  override fun toJson(writer: JsonWriter, value: DownloadsWidgetSettingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Null properties go to the writer as JSON null; whether the name is kept in the output
    // depends on the writer's serializeNulls setting.
    writer.name("_hideMobile")
    nullableBooleanAdapter.toJson(writer, value._hideMobile)

    writer.name("_files")
    nullableListOfWidgetAppResponseAdapter.toJson(writer, value._files)

    writer.name("_title")
    nullableStringAdapter.toJson(writer, value._title)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DownloadsWidgetSettingsResponse)"
}
