/*
 * Converts CalloutWidgetSettings to and from a JSON object with the keys hideMobile, text and
 * calloutScreen, via Moshi. fromJson gathers each known key into a local and skips the others,
 * then builds the object with the plain constructor. toJson writes the three keys back in the same
 * order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WidgetSettings_CalloutWidgetSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetSettings.CalloutWidgetSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "text", "calloutScreen")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hideMobile")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
  /**
   * Reads and writes the calloutScreen key as a CalloutAlertType, using whatever adapter the Moshi
   * instance provides for that type.
   */
  private val calloutAlertTypeAdapter: JsonAdapter<CalloutAlertType> = moshi.adapter(CalloutAlertType::class.java, emptySet(), "calloutScreen")

  public override fun fromJson(reader: JsonReader): WidgetSettings.CalloutWidgetSettings {
    reader.beginObject()
    var hideMobile: Boolean? = null
    var text: String? = null
    // This stays null until the key is read, so a null here after the loop means the key was
    // absent.
    var calloutScreenValue: CalloutAlertType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        // A JSON null for calloutScreen throws at once instead of being stored.
        2 -> calloutScreenValue = calloutAlertTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calloutScreen", "calloutScreen", reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither hideMobile nor calloutScreen has a fallback, so an object lacking either key throws
    // a missing-property error; text may be absent and stays null.
    return WidgetSettings.CalloutWidgetSettings(
        hideMobile = hideMobile ?: throw Util.missingProperty("hideMobile", "hideMobile", reader),
        text = text,
        calloutScreen = calloutScreenValue ?: throw Util.missingProperty("calloutScreen", "calloutScreen", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: WidgetSettings.CalloutWidgetSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, value.hideMobile)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("calloutScreen")
    calloutAlertTypeAdapter.toJson(writer, value.calloutScreen)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(" + "WidgetSettings.CalloutWidgetSettings" + ")"
}
