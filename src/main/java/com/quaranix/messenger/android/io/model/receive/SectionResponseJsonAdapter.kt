/*
 * Converts JSON objects to and from SectionResponse, where all five properties are required and
 * non-null. Reading stores each recognised key in a nullable local, then after the object closes
 * checks that every local was set. A key present with a JSON null fails at once with
 * unexpectedNull, while a key that is absent fails only after endObject with missingProperty.
 * Writing emits all five names in a fixed order, delegating each value to an adapter resolved once
 * in the constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionResponse>() {
  /**
   * The index of each name here is the branch number used in fromJson, so reordering one requires
   * reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sortOrder", "modifiable",
      "fields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Using the primitive int type gives an adapter for JSON numbers that reads into the non-null
   * sortOrder.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "sortOrder")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "modifiable")

  /**
   * The list adapter reads each element with Moshi's adapter for FieldResponse, so element errors
   * come from that adapter.
   */
  private val listOfFieldResponseAdapter: JsonAdapter<List<FieldResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FieldResponse::class.java), emptySet(), "fields")

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("SectionResponse").append(')') }

  override fun fromJson(reader: JsonReader): SectionResponse {
    // Null here means the key has not been seen yet; a repeated key overwrites the earlier value.
    var id: String? = null
    var name: String? = null
    var sortOrder: Int? = null
    var modifiable: Boolean? = null
    var fields: List<FieldResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected right away because the property cannot be null.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> sortOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
        3 -> modifiable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiable", "modifiable",
            reader)
        4 -> fields = listOfFieldResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with id, name, sortOrder and modifiable but no fields key throws
    // missingProperty for fields.
    return SectionResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
        modifiable = modifiable ?: throw Util.missingProperty("modifiable", "modifiable", reader),
        fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SectionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The names are written in the same order as the options list, though reading does not depend
    // on key order.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("sortOrder")
    intAdapter.toJson(writer, value_.sortOrder)

    writer.name("modifiable")
    booleanAdapter.toJson(writer, value_.modifiable)

    writer.name("fields")
    listOfFieldResponseAdapter.toJson(writer, value_.fields)

    writer.endObject()
  }
}
