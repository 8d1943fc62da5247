/*
 * Converts ButtonWidgetSettings to and from a JSON object with the keys hideMobile, text, url and
 * buttonType, through Moshi. fromJson collects each matched key into a local and skips unknown
 * keys. It then calls the constructor directly, since every property is passed explicitly. toJson
 * writes all four keys in that order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WidgetSettings_ButtonWidgetSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetSettings.ButtonWidgetSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "text", "url", "buttonType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hideMobile")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
  private val buttonTypeAdapter: JsonAdapter<ButtonType> = moshi.adapter(ButtonType::class.java, emptySet(), "buttonType")

  public override fun fromJson(reader: JsonReader): WidgetSettings.ButtonWidgetSettings {
    reader.beginObject()
    // Null here means the key was not seen; hideMobile and buttonTypeValue must be non-null by the
    // end, or construction throws a missing-property error.
    var hideMobile: Boolean? = null
    var text: String? = null
    var url: String? = null
    var buttonTypeValue: ButtonType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        // text and url share one nullable string adapter, so a JSON null is accepted for either
        // and leaves that property null.
        2 -> url = nullableStringAdapter.fromJson(reader)
        // An explicit null buttonType is rejected at once, which is a different error from the
        // missing-key error raised below.
        3 -> buttonTypeValue = buttonTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonType", "buttonType", reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"text":"Go"} reaches here with hideMobile null and throws for hideMobile
    // before buttonType is checked.
    return WidgetSettings.ButtonWidgetSettings(
        hideMobile = hideMobile ?: throw Util.missingProperty("hideMobile", "hideMobile", reader),
        text = text,
        url = url,
        buttonType = buttonTypeValue ?: throw Util.missingProperty("buttonType", "buttonType", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: WidgetSettings.ButtonWidgetSettings?) {
    // Null values are refused here; callers that need nullable output wrap the adapter, as the
    // message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, value.hideMobile)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("buttonType")
    buttonTypeAdapter.toJson(writer, value.buttonType)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(" + "WidgetSettings.ButtonWidgetSettings" + ")"
}
