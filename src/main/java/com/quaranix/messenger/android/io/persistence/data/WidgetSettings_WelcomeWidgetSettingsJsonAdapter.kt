/*
 * Converts WelcomeWidgetSettings to and from a JSON object with the keys hideMobile, welcomeText
 * and showCoverImage through Moshi. fromJson reads the object once, matching each key by its index
 * in options and skipping unknown keys. It records in mask0 whether hideMobile was present, and
 * that mask decides between the plain constructor and the Kotlin defaults constructor. The
 * defaults constructor is found by reflection and cached in constructorRef. toJson writes the
 * three keys in a fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetSettings_WelcomeWidgetSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetSettings.WelcomeWidgetSettings>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is hideMobile, 1 is
   * welcomeText and 2 is showCoverImage.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("hideMobile", "welcomeText", "showCoverImage")

  /**
   * One adapter serves both Boolean fields, hideMobile and showCoverImage.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "welcomeText")

  @Volatile
  private var constructorRef: Constructor<WidgetSettings.WelcomeWidgetSettings>? = null

  override fun toString(): String =
    buildString(45) {
      append("GeneratedJsonAdapter(").append("WidgetSettings.WelcomeWidgetSettings").append(')')
    }

  override fun fromJson(reader: JsonReader): WidgetSettings.WelcomeWidgetSettings {
    // False is only a placeholder; if the key is missing, bit 0 of mask0 stays set and the
    // defaults constructor uses the declared default instead.
    var hideMobile: Boolean? = false
    var welcomeText: String? = null
    var showCoverImage: Boolean? = null
    // With all bits set, every defaulted parameter still needs its default; bit 0 stands for
    // hideMobile.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // hideMobile
          hideMobile =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, which marks hideMobile as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // welcomeText
          welcomeText = nullableStringAdapter.fromJson(reader)
        }
        // showCoverImage has no mask bit, so a missing key is caught after the loop by
        // missingProperty.
        2 -> {
          // showCoverImage
          showCoverImage =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showCoverImage", "showCoverImage", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"hideMobile":true,"showCoverImage":false} leaves mask0 at 0xfffffffe and takes
    // this branch, while {"showCoverImage":false} leaves -1 and goes to the defaults constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      // Every property with a default was read, so the primary constructor is enough.
      return WidgetSettings.WelcomeWidgetSettings(
        hideMobile as Boolean,
        welcomeText,
        showCoverImage ?: throw Util.missingProperty("showCoverImage", "showCoverImage", reader),
      )
    } else {
      // Defaults are needed: use the synthetic defaults constructor, looked up once and cached.
      var localConstructor: Constructor<WidgetSettings.WelcomeWidgetSettings>? = this.constructorRef
      if (localConstructor == null) {
        localConstructor =
          WidgetSettings.WelcomeWidgetSettings::class.java
            .getDeclaredConstructor(
              Boolean::class.javaPrimitiveType,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
        this.constructorRef = localConstructor
      }
      // The last two arguments are the mask, which says which parameters get their defaults, and
      // null for the marker slot that keeps this signature distinct.
      return localConstructor!!.newInstance(
        hideMobile,
        welcomeText,
        showCoverImage ?: throw Util.missingProperty("showCoverImage", "showCoverImage", reader),
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetSettings.WelcomeWidgetSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and a null welcomeText goes through the
    // nullable adapter.
    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, value_.hideMobile)
    writer.name("welcomeText")
    nullableStringAdapter.toJson(writer, value_.welcomeText)
    writer.name("showCoverImage")
    booleanAdapter.toJson(writer, value_.showCoverImage)
    writer.endObject()
  }
}
