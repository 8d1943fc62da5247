/*
 * Converts between JSON objects and WidgetSettings.LatestFilesWidgetSettings with Moshi, using the
 * same scheme as the blog article adapter but with four properties. fromJson gathers values by
 * option index, requires filesCount, and uses a bit mask to record whether hideMobile was read. If
 * it was not, a reflectively found and cached constructor lets the class supply that property's
 * default. toJson writes the four names in a fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WidgetSettings_LatestFilesWidgetSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetSettings.LatestFilesWidgetSettings>() {
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("WidgetSettings.LatestFilesWidgetSettings").append(')')
      }

  /**
   * Indices 0 to 3 of these names are the branch numbers matched in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile",
      "app",
      "filesCount",
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hideMobile")

  /**
   * Nullable, so a JSON null or a missing app key both leave app as null.
   */
  private val nullableWidgetAppResponseAdapter: JsonAdapter<WidgetAppResponse?> =
      moshi.adapter(WidgetAppResponse::class.java, emptySet(), "app")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "filesCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<WidgetSettings.LatestFilesWidgetSettings>? = null

  public override fun fromJson(reader: JsonReader): WidgetSettings.LatestFilesWidgetSettings {
    // Placeholder only; if hideMobile never appears, mask0 stays -1 and the defaults constructor
    // ignores this false.
    var hideMobile: Boolean? = false
    var app: WidgetAppResponse? = null
    var filesCount: Int? = null
    var title: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped with their values; a repeated known key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile",
              "hideMobile", reader)
          // -1 and 0xfffffffe gives -2, which marks hideMobile as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          app = nullableWidgetAppResponseAdapter.fromJson(reader)
        }
        2 -> {
          // An explicit null fails immediately; an absent key is reported after endObject through
          // missingProperty.
          filesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filesCount",
              "filesCount", reader)
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // All values are known here, so the constructor is called directly and reflection is skipped.
    if (mask0 == -2) {
      return WidgetSettings.LatestFilesWidgetSettings(
        hideMobile = hideMobile!!,
        app = app,
        filesCount = filesCount ?: throw Util.missingProperty("filesCount", "filesCount", reader),
        title = title
      )
    } else {
      // The lookup signature is the four property types followed by the Int mask and the marker;
      // the result is stored in constructorRef so later parses reuse it.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<WidgetSettings.LatestFilesWidgetSettings> =
          this.constructorRef ?:
          WidgetSettings.LatestFilesWidgetSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          WidgetAppResponse::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed as -1, so bit 0 tells the constructor to use its own hideMobile default.
      return localConstructor.newInstance(
          hideMobile,
          app,
          filesCount ?: throw Util.missingProperty("filesCount", "filesCount", reader),
          title,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes app and title even when they are null, delegating to their nullable adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: WidgetSettings.LatestFilesWidgetSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, value_.hideMobile)
    writer.name("app")
    nullableWidgetAppResponseAdapter.toJson(writer, value_.app)
    writer.name("filesCount")
    intAdapter.toJson(writer, value_.filesCount)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
