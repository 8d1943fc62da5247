/*
 * Converts between a JSON object and CreateChannelRequest with Moshi, using one adapter per field
 * type: String, nullable String, ChannelType and List<String>. fromJson collects fields into
 * nullable locals in any key order and builds the request after endObject. toJson writes all four
 * keys in declaration order.
 */
package com.quaranix.messenger.android.io.model.send

import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CreateChannelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateChannelRequest>() {
  /**
   * The order here fixes the branches in fromJson: creatorId is 0, name 1, type 2 and memberIds 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creatorId", "name", "type",
      "memberIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "creatorId")

  /**
   * Declared nullable so that name can take JSON null, whereas the required fields reject a null
   * result with unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val channelTypeAdapter: JsonAdapter<ChannelType> =
      moshi.adapter(ChannelType::class.java, emptySet(), "type")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "memberIds")

  override fun toString(): String = "GeneratedJsonAdapter(CreateChannelRequest)"

  override fun fromJson(reader: JsonReader): CreateChannelRequest {
    var creatorId: String? = null
    var name: String? = null
    var type: ChannelType? = null
    var memberIds: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> creatorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorId",
            "creatorId", reader)
        // name has neither a null check here nor a missingProperty check below, so an absent key
        // and a JSON null both yield null.
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> type = channelTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        3 -> memberIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "memberIds", "memberIds", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateChannelRequest(
        creatorId = creatorId ?: throw Util.missingProperty("creatorId", "creatorId", reader),
        name = name,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        memberIds = memberIds ?: throw Util.missingProperty("memberIds", "memberIds", reader))
  }

  override fun toJson(writer: JsonWriter, value: CreateChannelRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creatorId")
    stringAdapter.toJson(writer, value.creatorId)
    writer.name("name")
    // name is written even when it is null; whether the key then appears depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    channelTypeAdapter.toJson(writer, value.type)
    writer.name("memberIds")
    listOfStringAdapter.toJson(writer, value.memberIds)
    writer.endObject()
  }
}
