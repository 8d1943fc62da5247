/*
 * Converts RecommendedArticleWidgetSettings to and from JSON objects using Moshi. fromJson matches
 * each key against a fixed option list and reads values through shared Boolean, Int and nullable
 * String adapters. It also tracks in a bit mask whether hideMobile appeared. If hideMobile
 * appeared, the ordinary constructor builds the object; if not, a reflected defaults constructor
 * is looked up once, cached and given the mask. toJson writes the same keys in the same order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.subscription.model.BooleanPropertyWriter

public class WidgetSettings_RecommendedArticleWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.RecommendedArticleWidgetSettings>() {
  /**
   * Holds the reflected defaults constructor after its first lookup, so later reads without
   * hideMobile skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<WidgetSettings.RecommendedArticleWidgetSettings>? = null

  /**
   * selectName returns positions in this list, so the branch numbers in fromJson depend on this
   * order; an unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "articleCount",
      "showTeaserText", "showTeaserImage", "layout", "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hideMobile")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "articleCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "layout")

  public override fun fromJson(reader: JsonReader): WidgetSettings.RecommendedArticleWidgetSettings
      {
    // When the key is absent, this false is still passed, but bit 0 of mask0 stays set, so the
    // defaults constructor uses the class default instead.
    var hideMobile: Boolean? = false
    var mask0 = -1
    var articleCount: Int? = null
    var showTeaserText: Boolean? = null
    var showTeaserImage: Boolean? = null
    var layout: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile",
              "hideMobile", reader)
          // Clearing bit 0 marks hideMobile as given: -1 and 0xfffffffe leaves -2, which equals
          // 0xfffffffe.toInt().
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit JSON null throws unexpectedNull here; a key that never appears throws
        // missingProperty only at construction.
        1 -> articleCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleCount",
            "articleCount", reader)
        2 -> showTeaserText = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("showTeaserText", "showTeaserText", reader)
        3 -> showTeaserImage = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("showTeaserImage", "showTeaserImage", reader)
        4 -> layout = nullableStringAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only hideMobile clears a bit, so this holds exactly when hideMobile was read; a duplicate
    // key just overwrites the value and clears the same bit again.
    if (mask0 == 0xfffffffe.toInt()) {
      return WidgetSettings.RecommendedArticleWidgetSettings(
          hideMobile = hideMobile as Boolean,
          articleCount = articleCount ?: throw Util.missingProperty("articleCount", "articleCount",
              reader),
          showTeaserText = showTeaserText ?: throw Util.missingProperty("showTeaserText",
              "showTeaserText", reader),
          showTeaserImage = showTeaserImage ?: throw Util.missingProperty("showTeaserImage",
              "showTeaserImage", reader),
          layout = layout,
          title = title
      )
    } else {
      // A missing hideMobile falls back to the class's default through the synthetic constructor.
      val localConstructor: Constructor<WidgetSettings.RecommendedArticleWidgetSettings> =
          this.constructorRef ?: WidgetSettings.RecommendedArticleWidgetSettings::class.java
          .getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          hideMobile,
          articleCount ?: throw Util.missingProperty("articleCount", "articleCount", reader),
          showTeaserText ?: throw Util.missingProperty("showTeaserText", "showTeaserText", reader),
          showTeaserImage ?: throw Util.missingProperty("showTeaserImage", "showTeaserImage",
              reader),
          layout,
          title,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override
      /**
       * A null value throws instead of writing JSON null; callers needing nulls must wrap the
       * adapter with nullSafe().
       */
      fun toJson(writer: JsonWriter, value_: WidgetSettings.RecommendedArticleWidgetSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    // The name passed is that of the following property, and no writer.name call precedes
    // articleCount, showTeaserImage or layout, so those output keys depend on what
    // BooleanPropertyWriter emits.
    BooleanPropertyWriter.write(value_.hideMobile, booleanAdapter, writer, "articleCount")

    intAdapter.toJson(writer, value_.articleCount)
    writer.name("showTeaserText")
    BooleanPropertyWriter.write(value_.showTeaserText, booleanAdapter, writer, "showTeaserImage")

    BooleanPropertyWriter.write(value_.showTeaserImage, booleanAdapter, writer, "layout")

    nullableStringAdapter.toJson(writer, value_.layout)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(WidgetSettings.RecommendedArticleWidgetSettings)"
}
