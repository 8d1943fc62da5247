/*
 * Converts WidgetMediaFileResponse to and from a JSON object with seven keys, using one Moshi
 * adapter per value type. fromJson collects each key into a nullable local and builds the object
 * only after the closing brace. Fields may therefore arrive in any order, and a repeated key keeps
 * its last value. Every field except description is required: an explicit null fails at its key,
 * and an absent key fails at construction. toJson writes all seven names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetMediaFileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetMediaFileResponse>() {
  /**
   * Each name's position is the index that selectName returns and must match the when branches
   * below, so adding a key means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "senderId",
      "contentType", "description", "preview", "sortOrderId")

  /**
   * This adapter serves the four required strings, while description gets its own nullable adapter
   * so that a JSON null is accepted there.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "preview")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "sortOrderId")

  public override fun toString(): String = "GeneratedJsonAdapter(WidgetMediaFileResponse)"

  public override fun fromJson(reader: JsonReader): WidgetMediaFileResponse {
    // Locals start as null to mean not yet seen, which is how the missing-property checks after
    // endObject detect an absent key.
    var name: String? = null
    var id: String? = null
    var senderId: String? = null
    var contentType: String? = null
    var description: String? = null
    var preview: Boolean? = null
    var sortOrderId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A key that is present but null, such as {"name":null}, throws right here rather than at
        // the missing-property check.
        0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        2 -> senderId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId",
            "senderId", reader)
        3 -> contentType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "contentType", reader)
        4 -> description = this.nullableStringAdapter.fromJson(reader)
        5 -> preview = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview",
            "preview", reader)
        6 -> sortOrderId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrderId",
            "sortOrderId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value leaves the reader on the next name, so a key outside the
          // option list, such as "size":12, is simply ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object missing both name and preview reports name
    // first.
    return WidgetMediaFileResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
            reader),
        description = description,
        preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
        sortOrderId = sortOrderId ?: throw Util.missingProperty("sortOrderId", "sortOrderId",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WidgetMediaFileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("senderId")
    this.stringAdapter.toJson(writer, value_.senderId)
    writer.name("contentType")
    this.stringAdapter.toJson(writer, value_.contentType)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("preview")
    this.booleanAdapter.toJson(writer, value_.preview)
    writer.name("sortOrderId")
    this.intAdapter.toJson(writer, value_.sortOrderId)
    writer.endObject()
  }
}
