/*
 * Converts LanguagesResponse to and from JSON, reading only language, active and defaultLanguage.
 * Because active and defaultLanguage have declared defaults, fromJson records in a bit mask which
 * of them were present. It uses the plain constructor when both were present, and a reflective
 * default-arguments constructor otherwise. That constructor is looked up once and kept in a
 * volatile field for later calls.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LanguagesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanguagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language",
      "active", "defaultLanguage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "language")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "active")

  @Volatile
  private var constructorRef: Constructor<LanguagesResponse>? = null

  override fun fromJson(reader: JsonReader): LanguagesResponse {
    var language: String? = null
    var active: Boolean? = false
    var defaultLanguage: Boolean? = false
    // All bits start set. Bit 1 (0x2) is cleared when active is read and bit 2 (0x4) when
    // defaultLanguage is read, and a bit that stays set tells the default-arguments constructor to
    // use the declared default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        1 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
              "active", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          defaultLanguage = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("defaultLanguage", "defaultLanguage", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 means bits 1 and 2 were both cleared. Example: JSON with only language and active
    // gives 0xfffffffd, so the else branch runs and defaultLanguage takes its default of false.
    return if (mask0 == 0xfffffff9.toInt()) {
      LanguagesResponse(
          language = language ?: throw Util.missingProperty("language", "language", reader),
          active = active!!,
          defaultLanguage = defaultLanguage!!
      )
    } else {
      // The parameter types list the five properties, then the int mask and the marker, matching
      // Kotlin's synthetic default-arguments constructor.
      val localConstructor = this.constructorRef ?:
        LanguagesResponse::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // false and null fill the transient slots, and because their mask bits stay set, the
      // constructor uses their declared defaults instead.
      localConstructor.newInstance(
          language ?: throw Util.missingProperty("language", "language", reader),
          active,
          defaultLanguage,
          false,
          null,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LanguagesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.name("defaultLanguage")
    booleanAdapter.toJson(writer, value.defaultLanguage)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("LanguagesResponse").append(')') }
}
