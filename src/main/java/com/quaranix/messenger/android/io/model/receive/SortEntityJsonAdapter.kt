/*
 * Converts between a JSON object and SortEntity. fromJson reads the six keys in any order and
 * skips unknown ones. Every field is required: a JSON null throws at once, and a missing key
 * throws when the object is built. toJson always writes all six keys in one fixed order. Two
 * delegate adapters from the given Moshi instance handle the strings and the booleans.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SortEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SortEntity>() {

  /**
   * Each name's index here matches a case number in fromJson, so the list and the when branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction", "property", "ignoreCase", "nullHandling", "ascending", "descending")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "direction")
  /**
   * The non-null Boolean type is used, and fromJson checks the result and rejects null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "ignoreCase")

  override fun fromJson(reader: JsonReader): SortEntity {
    // beginObject throws if the next token does not start an object, for example when the input is
    // a JSON array.
    reader.beginObject()
    var direction: String? = null
    var property: String? = null
    var ignoreCase: Boolean? = null
    var nullHandling: String? = null
    var ascending: Boolean? = null
    var descending: Boolean? = null

    while (reader.hasNext()) {
      // For example, the key "ascending" resolves to index 4, and a key not in options resolves to
      // -1.
      when (reader.selectName(options)) {
        0 -> {
          direction = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("direction", "direction", reader)
        }
        1 -> {
          property = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("property_", "property", reader)
        }
        2 -> {
          // A JSON null for a boolean field is rejected just as it is for the string fields.
          ignoreCase = booleanAdapter.fromJson(reader)?:throw Util.unexpectedNull("ignoreCase", "ignoreCase", reader)
        }
        3 -> {
          nullHandling = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("nullHandling", "nullHandling", reader)
        }
        4 -> {
          ascending = booleanAdapter.fromJson(reader)?:throw Util.unexpectedNull("ascending", "ascending", reader)
        }
        5 -> {
          descending = booleanAdapter.fromJson(reader)?:throw Util.unexpectedNull("descending", "descending", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    // This consumes the closing brace; the collected fields are checked only after this.
    reader.endObject()

    // If more than one field is missing, the first one in this argument order is the one reported.
    return SortEntity(
            direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
            property = property ?: throw Util.missingProperty("property_", "property", reader),
            ignoreCase = ignoreCase?:throw Util.missingProperty("ignoreCase", "ignoreCase", reader),
            nullHandling = nullHandling ?: throw Util.missingProperty("nullHandling", "nullHandling", reader),
            ascending = ascending?:throw Util.missingProperty("ascending", "ascending", reader),
            descending = descending?:throw Util.missingProperty("descending", "descending", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: SortEntity?) {
    // Null input is refused; callers must wrap this adapter with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("direction")
    stringAdapter.toJson(writer, value.direction)
    writer.name("property")
    stringAdapter.toJson(writer, value.property)
    writer.name("ignoreCase")
    booleanAdapter.toJson(writer, value.ignoreCase)
    writer.name("nullHandling")
    stringAdapter.toJson(writer, value.nullHandling)
    writer.name("ascending")
    booleanAdapter.toJson(writer, value.ascending)
    writer.name("descending")
    booleanAdapter.toJson(writer, value.descending)
    writer.endObject()
  }

  /**
   * 32 is only the starting capacity of the buffer for this label.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SortEntity").append(')')
  }
}
