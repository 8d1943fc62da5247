/*
 * Converts LatestWikiArticlesWidgetSettings to and from a JSON object through Moshi, with one
 * delegate adapter per value type. fromJson reads the keys into locals and records in an int mask
 * whether hideMobile arrived. When hideMobile arrived, the model's constructor is called directly.
 * When it did not, a reflected defaults constructor supplies hideMobile's default, and that
 * constructor is looked up once and cached in constructorRef. toJson writes all five keys in a
 * fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WidgetSettings_LatestWikiArticlesWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.LatestWikiArticlesWidgetSettings>() {
  /**
   * The order of these names fixes the indexes that selectName returns, and the when branches
   * below rely on them: hideMobile is 0 and articleCount is 4.
   */
  private val options: Options = Options.of("hideMobile", "appId", "senderId", "title",
      "articleCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "articleCount")

  @Volatile
  private var constructorRef:
      Constructor<WidgetSettings.LatestWikiArticlesWidgetSettings>? = null

  override fun toString(): String = "GeneratedJsonAdapter(WidgetSettings.LatestWikiArticlesWidgetSettings)"

  override fun fromJson(reader: JsonReader): WidgetSettings.LatestWikiArticlesWidgetSettings {
    // Starts as false only as a placeholder: if the key never arrives, bit 0 stays set and the
    // defaults constructor uses hideMobile's default instead of this argument.
    var hideMobile: Boolean? = false
    // Starts with all bits set; only bit 0 is ever cleared, so the mask ends as either -1 or -2.
    var mask = -1
    var appId: String? = null
    var senderId: String? = null
    var title: String? = null
    var articleCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped along with their values; a repeated key overwrites
      // the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile",
              "hideMobile", reader)
          // Clear bit 0 to mark hideMobile as present
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> appId = nullableStringAdapter.fromJson(reader)
        2 -> senderId = nullableStringAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> articleCount = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"hideMobile":true} clears bit 0 and turns -1 into -2, so the plain constructor
    // runs with the other four values as read; an object without hideMobile leaves -1 and takes
    // the else branch.
    if (mask == -2) {
      return WidgetSettings.LatestWikiArticlesWidgetSettings(
          hideMobile = hideMobile!!,
          appId = appId,
          senderId = senderId,
          title = title,
          articleCount = articleCount
      )
    } else {
      // Missing defaulted properties: use the synthetic defaults constructor
      @Suppress("DEPRECATION")
      var constructor = constructorRef
      if (constructor == null) {
        constructor =
            WidgetSettings.LatestWikiArticlesWidgetSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // The mask tells the Kotlin defaults constructor which parameters take their defaults, and
      // the trailing null fills the DefaultConstructorMarker slot in its signature.
      return constructor.newInstance(
          hideMobile,
          appId,
          senderId,
          title,
          articleCount,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: WidgetSettings.LatestWikiArticlesWidgetSettings?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, `value_`.hideMobile)
    writer.name("appId")
    nullableStringAdapter.toJson(writer, `value_`.appId)
    writer.name("senderId")
    nullableStringAdapter.toJson(writer, `value_`.senderId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, `value_`.title)
    writer.name("articleCount")
    nullableIntAdapter.toJson(writer, `value_`.articleCount)
    writer.endObject()
  }
}
