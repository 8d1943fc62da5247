/*
 * Reads and writes CommentTargetResponse as a JSON object with the keys id and typeName. fromJson
 * collects both values while scanning keys and then builds the object. It throws if either value
 * is null or absent, and toJson writes both keys in the same order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CommentTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentTargetResponse>() {
  /**
   * Index 0 is id and 1 is typeName, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "typeName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Enum conversion goes to whatever adapter the Moshi instance supplies for TargetTypeEnum.
   */
  private val targetTypeEnumAdapter: JsonAdapter<TargetTypeEnum> =
      moshi.adapter(TargetTypeEnum::class.java, emptySet(), "typeName")

  public override fun toString(): String = "GeneratedJsonAdapter(CommentTargetResponse)"

  public override fun fromJson(reader: JsonReader): CommentTargetResponse {
    var id: String? = null
    var typeName: TargetTypeEnum? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> typeName =
            this.targetTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName",
            "typeName", reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // Neither property has a default, so the constructor is called directly; a missing key throws
    // missingProperty naming the absent field.
    return CommentTargetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommentTargetResponse?): Unit {
    // Null values need a nullSafe wrapper; this adapter throws instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("typeName")
    this.targetTypeEnumAdapter.toJson(writer, value_.typeName)
    writer.endObject()
  }
}
