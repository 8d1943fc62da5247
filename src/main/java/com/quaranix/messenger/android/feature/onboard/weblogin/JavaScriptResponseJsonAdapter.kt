/*
 * Reads and writes JavaScriptResponse with Moshi, passing name to a String adapter and data to a
 * nullable JsData adapter. fromJson matches each key against a fixed options table and records in
 * a bit mask which fields appeared. With both present it calls the primary constructor. Otherwise
 * it calls the default-arguments constructor, which it looks up by reflection once and caches.
 * toJson writes the name key and then the data key.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JavaScriptResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JavaScriptResponse>() {
  /**
   * The indexes match the when branches in fromJson: 0 is "name" and 1 is "data". selectName
   * returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableJsDataAdapter: JsonAdapter<JsData?> =
      moshi.adapter<JsData?>(JsData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<JavaScriptResponse>? = null

  override fun fromJson(reader: JsonReader): JavaScriptResponse? {
    var result: JavaScriptResponse? = null
    // Bit mask of parameters not yet set. It starts as all ones; reading name clears bit 0 and
    // reading data clears bit 1, so reading both leaves 0xfffffffc.
    var i = -1

    var name: String? = null
    var data: JsData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for name throws. An absent name falls back to its default
          // instead.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          i = i and 0xfffffffe.toInt()
        }
        1 -> {
          data = nullableJsDataAdapter.fromJson(reader)
          i = i and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"x"} clears only bit 0 and leaves 0xfffffffd, so the reflective path runs
    // and data takes its default.
    if (i == 0xfffffffc.toInt()) {
      // All parameters have been set; invoke the constructor directly with the arguments.
      result = JavaScriptResponse(name!!, data)
    } else {
      // Let the synthetic default constructor fill in the parameters that were not set.
      val localConstructor: Constructor<JavaScriptResponse>? = this.constructorRef
          ?: JavaScriptResponse::class.java.getDeclaredConstructor(String::class.java,
              JsData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The mask tells the synthetic constructor which parameters to default. The trailing null
      // fills the marker parameter.
      result = localConstructor!!.newInstance(
          name,
          data,
          i,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: JavaScriptResponse?) {
    // A null value throws here, so callers that need to write nulls must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("data")
    nullableJsDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("JavaScriptResponse").append(')')
  }
}
