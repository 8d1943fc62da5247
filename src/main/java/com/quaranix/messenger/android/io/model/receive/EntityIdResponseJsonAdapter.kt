/*
 * Maps EntityIdResponse to and from a JSON object holding two required strings, with one string
 * adapter shared by both. Reading records each recognised member and skips other names. After the
 * object closes it throws for any member never seen, while an explicit null throws at the moment
 * it is read. Writing always emits id, then typeName.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityIdResponse>() {
  /**
   * Index 0 is "id" and index 1 is "typeName"; the when in fromJson relies on that order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "typeName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): EntityIdResponse {
    var id: String? = null
    var typeName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName",
            "typeName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"id":"a"} alone, typeName stays null and missingProperty is thrown here.
    return EntityIdResponse(
    id = id ?: throw Util.missingProperty("id", "id", reader),
    typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EntityIdResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("typeName")
    stringAdapter.toJson(writer, value.typeName)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EntityIdResponse)"
}
