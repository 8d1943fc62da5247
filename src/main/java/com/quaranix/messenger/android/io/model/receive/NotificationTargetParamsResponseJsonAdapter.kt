/*
 * Converts between JSON objects and NotificationTargetParamsResponse values for Moshi. fromJson
 * walks the object's keys, matches each against options by index, and hands its value to a
 * non-null or nullable string adapter; it builds the result only after the object closes. toJson
 * writes the nine fields in a fixed order. The id key must be present with a non-null value, while
 * the other eight may be absent or null and then stay null. Unrecognised keys are skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotificationTargetParamsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationTargetParamsResponse>() {
  /**
   * The positions 0 to 8 of these names are the numbers the when in fromJson switches on, so
   * reordering or inserting a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "appId", "appKey",
      "appSlug", "senderId", "senderSlug", "senderType", "parentId", "libraryId")

  /**
   * Only id goes through this adapter; fromJson turns a null from it into an exception, so the
   * built object never holds a null id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appId")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("NotificationTargetParamsResponse").append(')') }

  override fun fromJson(reader: JsonReader): NotificationTargetParamsResponse {
    var id: String? = null
    var appId: String? = null
    var appKey: String? = null
    var appSlug: String? = null
    var senderId: String? = null
    var senderSlug: String? = null
    var senderType: String? = null
    var parentId: String? = null
    var libraryId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here at once with unexpectedNull, while a missing id key is
        // reported only after the loop by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> appId = nullableStringAdapter.fromJson(reader)
        2 -> appKey = nullableStringAdapter.fromJson(reader)
        3 -> appSlug = nullableStringAdapter.fromJson(reader)
        4 -> senderId = nullableStringAdapter.fromJson(reader)
        5 -> senderSlug = nullableStringAdapter.fromJson(reader)
        6 -> senderType = nullableStringAdapter.fromJson(reader)
        7 -> parentId = nullableStringAdapter.fromJson(reader)
        8 -> libraryId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a","appId":null} yields id "a" and eight null fields, while
    // {"appId":"x"} throws missingProperty for id.
    return NotificationTargetParamsResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        appId = appId,
        appKey = appKey,
        appSlug = appSlug,
        senderId = senderId,
        senderSlug = senderSlug,
        senderType = senderType,
        parentId = parentId,
        libraryId = libraryId
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationTargetParamsResponse?) {
    if (value_ == null) {
      // This adapter always writes an object; writing JSON null for a null value is left to a
      // nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still passed to the nullable adapter, so whether they appear as JSON null
    // depends on the writer's settings.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("appId")
    nullableStringAdapter.toJson(writer, value_.appId)
    writer.name("appKey")
    nullableStringAdapter.toJson(writer, value_.appKey)
    writer.name("appSlug")
    nullableStringAdapter.toJson(writer, value_.appSlug)
    writer.name("senderId")
    nullableStringAdapter.toJson(writer, value_.senderId)
    writer.name("senderSlug")
    nullableStringAdapter.toJson(writer, value_.senderSlug)
    writer.name("senderType")
    nullableStringAdapter.toJson(writer, value_.senderType)
    writer.name("parentId")
    nullableStringAdapter.toJson(writer, value_.parentId)
    writer.name("libraryId")
    nullableStringAdapter.toJson(writer, value_.libraryId)
    writer.endObject()
  }
}
