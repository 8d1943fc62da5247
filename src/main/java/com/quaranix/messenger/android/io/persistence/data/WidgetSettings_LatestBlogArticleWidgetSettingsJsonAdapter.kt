/*
 * Converts between JSON objects and WidgetSettings.LatestBlogArticleWidgetSettings with Moshi,
 * reading and writing ten named properties. The constructor builds one sub-adapter per property
 * type from the given Moshi instance. fromJson collects each recognised name into a local variable
 * and rejects explicit nulls for non-null properties and absent values for required ones. If
 * hideMobile was read, it calls the primary constructor directly. Otherwise it calls a cached
 * reflective constructor and passes a bit mask, so the class supplies its own default for that
 * property.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppIdResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WidgetSettings_LatestBlogArticleWidgetSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetSettings.LatestBlogArticleWidgetSettings>() {
  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("WidgetSettings.LatestBlogArticleWidgetSettings")
      append(')')
      }

  /**
   * Each name's position here is the index selectName returns and the when branches in fromJson
   * match on, so reordering names requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile",
      "apps",
      "articleCount",
      "showTeaserImage",
      "sourceSelection",
      "onlySubscribed",
      "onlyAutoSubscribed",
      "showTeaserText",
      "title",
      "hashtagLabels")

  /**
   * Shared by hideMobile, showTeaserImage and showTeaserText, which are all non-null in the model,
   * so a JSON null for any of them is rejected in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hideMobile")

  private val nullableListOfAppIdResponseAdapter:
      JsonAdapter<List<AppIdResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AppIdResponse::class.java), emptySet(), "apps")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "articleCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceSelection")

  /**
   * Boxed Boolean adapter, so onlySubscribed and onlyAutoSubscribed may be null both in JSON and
   * in the model.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "onlySubscribed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "hashtagLabels")

  @Volatile
  private var constructorRef: Constructor<WidgetSettings.LatestBlogArticleWidgetSettings>? = null

  public override fun fromJson(reader: JsonReader): WidgetSettings.LatestBlogArticleWidgetSettings {
    // Starts at false only as a placeholder of the right type; when the key is absent, the mask
    // makes the constructor ignore this value.
    var hideMobile: Boolean? = false
    var apps: List<AppIdResponse>? = null
    var articleCount: Int? = null
    var showTeaserImage: Boolean? = null
    var sourceSelection: String? = null
    var onlySubscribed: Boolean? = null
    var onlyAutoSubscribed: Boolean? = null
    var showTeaserText: Boolean? = null
    var title: String? = null
    var hashtagLabels: List<String>? = null
    // Bit 0 set means hideMobile has not been read yet; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped together with their values, so extra keys never fail the parse;
      // a repeated known name overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile",
              "hideMobile", reader)
          // Clears bit 0: -1 (0xFFFFFFFF) becomes -2 (0xFFFFFFFE), and a duplicate hideMobile key
          // leaves it at -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          apps = nullableListOfAppIdResponseAdapter.fromJson(reader)
        }
        2 -> {
          // A JSON null here throws unexpectedNull at once, whereas an absent key is only reported
          // as missingProperty after the object has been fully read.
          articleCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleCount",
              "articleCount", reader)
        }
        3 -> {
          showTeaserImage = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showTeaserImage", "showTeaserImage", reader)
        }
        4 -> {
          sourceSelection = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sourceSelection", "sourceSelection", reader)
        }
        5 -> {
          onlySubscribed = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          onlyAutoSubscribed = nullableBooleanAdapter.fromJson(reader)
        }
        7 -> {
          showTeaserText = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showTeaserText", "showTeaserText", reader)
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          hashtagLabels = nullableListOfStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // -2 means hideMobile was present, so every argument is known and the primary constructor is
    // used without reflection.
    if (mask0 == -2) {
      return WidgetSettings.LatestBlogArticleWidgetSettings(
        hideMobile = hideMobile!!,
        apps = apps,
        articleCount = articleCount ?: throw Util.missingProperty("articleCount", "articleCount",
            reader),
        showTeaserImage = showTeaserImage ?: throw Util.missingProperty("showTeaserImage",
            "showTeaserImage", reader),
        sourceSelection = sourceSelection ?: throw Util.missingProperty("sourceSelection",
            "sourceSelection", reader),
        onlySubscribed = onlySubscribed,
        onlyAutoSubscribed = onlyAutoSubscribed,
        showTeaserText = showTeaserText ?: throw Util.missingProperty("showTeaserText",
            "showTeaserText", reader),
        title = title,
        hashtagLabels = hashtagLabels
      )
    } else {
      // Reached only when hideMobile was absent. The parameter list mirrors the ten properties,
      // followed by an Int mask and the marker type, matching the synthetic constructor Kotlin
      // generates for default arguments.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<WidgetSettings.LatestBlogArticleWidgetSettings> =
          this.constructorRef ?:
          WidgetSettings.LatestBlogArticleWidgetSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required values are checked before the call. Bit 0 of mask0 is still set, so the
      // constructor substitutes the class default for the placeholder false passed as hideMobile.
      return localConstructor.newInstance(
          hideMobile,
          apps,
          articleCount ?: throw Util.missingProperty("articleCount", "articleCount", reader),
          showTeaserImage ?: throw Util.missingProperty("showTeaserImage", "showTeaserImage",
              reader),
          sourceSelection ?: throw Util.missingProperty("sourceSelection", "sourceSelection",
              reader),
          onlySubscribed,
          onlyAutoSubscribed,
          showTeaserText ?: throw Util.missingProperty("showTeaserText", "showTeaserText", reader),
          title,
          hashtagLabels,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Emits every property in the same order as options; nullable properties are handed to their
   * nullable adapters even when null.
   */
  public override fun toJson(writer: JsonWriter, value_: WidgetSettings.LatestBlogArticleWidgetSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, value_.hideMobile)
    writer.name("apps")
    nullableListOfAppIdResponseAdapter.toJson(writer, value_.apps)
    writer.name("articleCount")
    intAdapter.toJson(writer, value_.articleCount)
    writer.name("showTeaserImage")
    booleanAdapter.toJson(writer, value_.showTeaserImage)
    writer.name("sourceSelection")
    stringAdapter.toJson(writer, value_.sourceSelection)
    writer.name("onlySubscribed")
    nullableBooleanAdapter.toJson(writer, value_.onlySubscribed)
    writer.name("onlyAutoSubscribed")
    nullableBooleanAdapter.toJson(writer, value_.onlyAutoSubscribed)
    writer.name("showTeaserText")
    booleanAdapter.toJson(writer, value_.showTeaserText)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("hashtagLabels")
    nullableListOfStringAdapter.toJson(writer, value_.hashtagLabels)
    writer.endObject()
  }
}
