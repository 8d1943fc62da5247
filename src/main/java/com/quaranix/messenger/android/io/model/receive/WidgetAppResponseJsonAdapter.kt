/*
 * Reads and writes WidgetAppResponse as a JSON object with id, name, title and senderId. fromJson
 * requires id and senderId, treats name and title as nullable, and records in a bit mask which of
 * those two keys appeared. It picks the direct constructor only when both keys appeared.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetAppResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetAppResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "title", "senderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Accepts JSON null, so name and title never throw on null and only their presence is tracked.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Cached after the first read that is missing name or title; it is volatile so other threads see
   * the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<WidgetAppResponse>? = null

  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("WidgetAppResponse").append(')') }

  override fun fromJson(reader: JsonReader): WidgetAppResponse {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    // Bit 1 marks name and bit 2 marks title as still absent; reading either key clears its bit
    // even if the value was null.
    var mask0 = -1
    reader.beginObject()
	      while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> result3 = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("senderId", "senderId", reader)
      }
    }
    reader.endObject()
    // Example: {"id":"x","senderId":"y","name":null} clears only bit 1, giving 0xfffffffd, which
    // differs from 0xfffffff9, so the reflective branch runs and title takes its default of null.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WidgetAppResponse(
          result0 ?: throw Util.missingProperty("id", "id", reader),
          result1,
          result2,
          result3 ?: throw Util.missingProperty("senderId", "senderId", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then the
      // no-defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WidgetAppResponse> = this.constructorRef ?:
          WidgetAppResponse::class.java.getDeclaredConstructor(java.lang.String::class.java,
          java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
          kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // result1 and result2 stay null when absent, and the mask makes the constructor apply their
      // declared defaults instead.
      return localConstructor.newInstance(
          result0 ?: throw Util.missingProperty("id", "id", reader),
          result1,
          result2,
          result3 ?: throw Util.missingProperty("senderId", "senderId", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Passes name and title to the nullable adapter even when they are null, so those keys are
   * handled like the required ones.
   */
  override fun toJson(writer: JsonWriter, value: WidgetAppResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("senderId")
    stringAdapter.toJson(writer, value.senderId)
    writer.endObject()
  }
}
