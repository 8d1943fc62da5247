/*
 * Reads and writes UpdateChannelRequest as a JSON object with "name" and "memberIds", accepted in
 * either order on input and written in that order on output. Both properties are required and
 * non-null: fromJson collects them in locals while scanning keys, then checks them after
 * endObject, so a missing key is reported with the reader's position.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "UNCHECKED_CAST", "DEPRECATION")
internal class UpdateChannelRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateChannelRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "memberIds")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * The parameterized List<String> type makes Moshi supply a list adapter that decodes and encodes
   * each element as a String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "memberIds")

  public override fun toString(): String = "GeneratedJsonAdapter(${"UpdateChannelRequest"})"

  public override fun fromJson(reader: JsonReader): UpdateChannelRequest {
    reader.beginObject()
    var name: String? = null
    var memberIds: List<String>? = null
    while (reader.hasNext()) {
      // Index 0 is "name" and 1 is "memberIds", following the order given to Options.of; unknown
      // keys and their values are skipped rather than rejected.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> memberIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberIds", "memberIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateChannelRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        memberIds = memberIds ?: throw Util.missingProperty("memberIds", "memberIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateChannelRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("memberIds")
    listOfStringAdapter.toJson(writer, value_.memberIds)
    writer.endObject()
  }
}
