/*
 * Converts RTEWidgetSettings to and from a two-key JSON object. hideMobile is required, while
 * htmlContent may be null or absent. toJson writes both keys in that order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WidgetSettings_RTEWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.RTEWidgetSettings>() {
  private val options: Options = Options.of("hideMobile", "htmlContent")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "htmlContent")

  override fun toString(): String = "GeneratedJsonAdapter(WidgetSettings.RTEWidgetSettings)"

  override fun fromJson(reader: JsonReader): WidgetSettings.RTEWidgetSettings {
    var hideMobile: Boolean? = null
    var htmlContent: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for hideMobile throws during the loop, while htmlContent simply keeps a
        // null.
        0 -> hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile",
            "hideMobile", reader)
        1 -> htmlContent = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"htmlContent":"<p>x</p>"} is read without error but fails here because hideMobile
    // never appeared; {"hideMobile":false} alone yields a null htmlContent.
    return WidgetSettings.RTEWidgetSettings(
        hideMobile = hideMobile ?: throw Util.missingProperty("hideMobile", "hideMobile", reader),
        htmlContent = htmlContent
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: WidgetSettings.RTEWidgetSettings?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, `value_`.hideMobile)
    writer.name("htmlContent")
    nullableStringAdapter.toJson(writer, `value_`.htmlContent)
    writer.endObject()
  }
}
