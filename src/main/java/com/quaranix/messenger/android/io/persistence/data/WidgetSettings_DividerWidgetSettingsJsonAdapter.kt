/*
 * Converts DividerWidgetSettings to and from a JSON object with the keys hideMobile and text,
 * through Moshi. fromJson reads both keys and records in mask whether hideMobile appeared. If it
 * did, fromJson calls the plain constructor; if not, it uses a reflected Kotlin defaults
 * constructor, cached in constructorRef. toJson always writes both keys.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WidgetSettings_DividerWidgetSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetSettings.DividerWidgetSettings>() {
  @Volatile
  private var constructorRef: Constructor<WidgetSettings.DividerWidgetSettings>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hideMobile")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  public override fun fromJson(reader: JsonReader): WidgetSettings.DividerWidgetSettings {
    // This is non-null so it can be passed directly; when the key is missing, this false is still
    // passed but ignored, because bit 0 of mask stays set.
    var hideMobile: Boolean = false
    // Bit 0 is cleared once hideMobile was read; otherwise the constructor's default applies.
    var mask = -1
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"hideMobile":true} leaves mask at -2 and takes this branch, while {"text":"x"}
    // leaves it at -1 and goes to the reflective path.
    if (mask == 0xfffffffe.toInt()) {
      return WidgetSettings.DividerWidgetSettings(
          hideMobile = hideMobile,
          text = text,
      )
    } else {
      // The lookup happens on the first call that needs defaults and is reused afterwards; the
      // parameter types must stay in step with the properties plus the Int mask and the marker.
      val localConstructor: Constructor<WidgetSettings.DividerWidgetSettings> = this.constructorRef
          ?: WidgetSettings.DividerWidgetSettings::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with their declared defaults;
      // the final null fills the marker parameter.
      return localConstructor.newInstance(
          hideMobile,
          text,
          mask,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: WidgetSettings.DividerWidgetSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, value.hideMobile)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(" + "WidgetSettings.DividerWidgetSettings" + ")"
}
