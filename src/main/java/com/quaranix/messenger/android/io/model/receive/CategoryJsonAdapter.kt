/*
 * Converts a Category to and from a JSON object with "id" and "name" keys, using one nullable
 * String adapter from the Moshi instance for both. Reading ignores unknown keys and key order, and
 * writing emits both keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import app.json.adapterOf
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Code from codegen - kotlin jvm
internal class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapterOf(
      	    String::class.java,
      	    "id"
      	    )

  /**
   * A missing key or an explicit null leaves that field null, and a repeated key keeps its last
   * value, so an empty object gives Category(null, null).
   */
  override fun fromJson(reader: JsonReader): Category {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      // The returned index follows the order in options: 0 is "id" and 1 is "name".
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Category(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Category)"
}
