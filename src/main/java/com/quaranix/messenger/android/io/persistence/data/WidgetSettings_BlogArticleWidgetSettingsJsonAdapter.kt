/*
 * Converts BlogArticleWidgetSettings to and from a two-key JSON object with Moshi. fromJson uses
 * one mask bit to track whether hideMobile appeared. It builds the object directly when that key
 * is present and through a cached reflective defaults constructor when it is not. toJson writes
 * hideMobile through BooleanPropertyWriter and then writes articleId.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.json.adapterOf
import app.subscription.model.BooleanPropertyWriter

public class WidgetSettings_BlogArticleWidgetSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetSettings.BlogArticleWidgetSettings>() {
  /**
   * Index 0 is hideMobile, whose mask bit is 1 shl 0, and index 1 is articleId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "articleId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapterOf(Boolean::class.javaPrimitiveType!!,
      "hideMobile", "moshi.adapter(Boolean::c…et(),\n      \"hideMobile\")")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapterOf(String::class.java,
      "articleId", "moshi.adapter(String::cl… emptySet(), \"articleId\")")

  /**
   * Looked up only the first time hideMobile is missing, then reused; a race between threads just
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WidgetSettings.BlogArticleWidgetSettings>? = null

  public override fun fromJson(reader: JsonReader): WidgetSettings.BlogArticleWidgetSettings {
    reader.beginObject()

    // Bit stays set when hideMobile falls back to its declared default
    var mask0 = -1
    var hideMobile: Boolean = false
    // articleId is nullable, so an absent key and a JSON null both leave it null with no error.
    var articleId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          hideMobile = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
          // Example: {"hideMobile":true} clears bit 0, turning -1 into -2, so the check below
          // takes the direct constructor.
          mask0 = mask0 and 1.inv()
        }
        1 -> articleId = this.nullableStringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return WidgetSettings.BlogArticleWidgetSettings(
        hideMobile = hideMobile,
        articleId = articleId,
      )
    } else {
      // The synthetic defaults constructor applies the declared default for hideMobile
      val localConstructor: Constructor<WidgetSettings.BlogArticleWidgetSettings> = this.constructorRef
          ?: WidgetSettings.BlogArticleWidgetSettings::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 can only be -1 here, which tells the defaults constructor to use the declared
      // default for hideMobile and ignore the false placeholder.
      return localConstructor.newInstance(
        hideMobile,
        articleId,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WidgetSettings.BlogArticleWidgetSettings?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    // The articleId key comes from the last argument of BooleanPropertyWriter.write, since no
    // writer.name call for it appears before the value written below.
    BooleanPropertyWriter.write(value_.hideMobile, booleanAdapter, writer, "articleId")
    this.nullableStringAdapter.toJson(writer, value_.articleId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(WidgetSettings.BlogArticleWidgetSettings)"
}
