/*
 * Reads and writes WikiArticleWidgetSettings as a JSON object with hideMobile and articleId
 * through Moshi. fromJson matches keys by their index in options and skips unknown keys. It uses
 * mask0 to note whether hideMobile was present, while articleId stays null when it is absent. When
 * hideMobile is missing, the object is built through the Kotlin defaults constructor so the
 * declared default applies. That constructor is found by reflection once and kept in
 * constructorRef. toJson emits both keys in order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetSettings_WikiArticleWidgetSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetSettings.WikiArticleWidgetSettings>() {
  /**
   * Positions 0 and 1 are the values selectName returns to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "articleId")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "articleId")

  @Volatile
  private var constructorRef: Constructor<WidgetSettings.WikiArticleWidgetSettings>? = null

  override fun toString(): String =
    buildString(48) {
      append("GeneratedJsonAdapter(").append("WidgetSettings.WikiArticleWidgetSettings").append(')')
    }

  override fun fromJson(reader: JsonReader): WidgetSettings.WikiArticleWidgetSettings {
    // False only fills the missing case; the defaults constructor then substitutes the declared
    // default.
    var hideMobile: Boolean? = false
    var articleId: String? = null
    // -1 has bit 0 set, meaning hideMobile still needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // hideMobile
          hideMobile =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
          // With bit 0 cleared, -1 becomes 0xfffffffe, so the check after the loop picks the plain
          // constructor.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // articleId
          articleId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"articleId":"x"} leaves mask0 at -1 and goes to the else branch, while adding
    // "hideMobile":false leads here.
    if (mask0 == 0xfffffffe.toInt()) {
      // Every property with a default was read, so the primary constructor is enough.
      return WidgetSettings.WikiArticleWidgetSettings(hideMobile as Boolean, articleId)
    } else {
      // Defaults are needed: use the synthetic defaults constructor, looked up once and cached.
      var localConstructor: Constructor<WidgetSettings.WikiArticleWidgetSettings>? = this.constructorRef
      if (localConstructor == null) {
        // The parameters are the declared ones followed by an Int mask and the marker type, which
        // is the shape of a Kotlin defaults constructor.
        localConstructor =
          WidgetSettings.WikiArticleWidgetSettings::class.java
            .getDeclaredConstructor(
              Boolean::class.javaPrimitiveType,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
        this.constructorRef = localConstructor
      }
      // mask0 is -1 here, so bit 0 tells the constructor to use the default for hideMobile, and
      // null fills the marker slot.
      return localConstructor!!.newInstance(hideMobile, articleId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetSettings.WikiArticleWidgetSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A non-null value is required, and the fields are written in the same order as options.
    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, value_.hideMobile)
    writer.name("articleId")
    nullableStringAdapter.toJson(writer, value_.articleId)
    writer.endObject()
  }
}
