/*
 * Converts AppTimelineData to and from JSON with Moshi. fromJson reads the object key by key,
 * matches each name against one options table and hands the value to a type-specific adapter. It
 * then builds the data class and fails if any of the four required fields is null or absent.
 * toJson writes all nine fields back in a fixed order, using the adapters looked up once in the
 * constructor.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppTimelineDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppTimelineData>() {
  /**
   * The position in this list is the index selectName returns, so the when branches must keep the
   * same order.
   */
  private val options =
      JsonReader.Options.of(
          "id",
          "created",
          "modified",
          "key",
          "name",
          "displayName",
          "senderId",
          "slug",
          "settings",
      )
  /**
   * Shared by id and key, the two required string fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(
          String::class.java,
          emptySet(),
          "id",
      )
  /**
   * Adapter for the primitive long type, used for both created and modified.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(
          Long::class.javaPrimitiveType,
          emptySet(),
          "created",
      )
  /**
   * One nullable adapter serves all four optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(
          String::class.java,
          emptySet(),
          "name",
      )
  private val nullableAppSettingsResponseAdapter: JsonAdapter<AppSettingsResponse?> =
      moshi.adapter(
          AppSettingsResponse::class.java,
          emptySet(),
          "settings",
      )

  override fun fromJson(reader: JsonReader): AppTimelineData {
    // Every slot starts null, so after the loop a null required slot means its key never appeared.
    var id: String? = null
    var created: Long? = null
    var modified: Long? = null
    var key: String? = null
    var name: String? = null
    var displayName: String? = null
    var senderId: String? = null
    var slug: String? = null
    var settings: AppSettingsResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a name that is not in the
      // table.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once with unexpectedNull. A repeated key
        // simply overwrites the earlier value.
        0 ->
            id =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
            created =
                longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created", "created", reader)
        2 ->
            modified =
                longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modified", "modified", reader)
        3 ->
            key =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> displayName = nullableStringAdapter.fromJson(reader)
        6 -> senderId = nullableStringAdapter.fromJson(reader)
        7 -> slug = nullableStringAdapter.fromJson(reader)
        8 -> settings = nullableAppSettingsResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null here was absent. For example,
    // {"id":"a","created":1,"modified":2} has no key, so missingProperty("key") is thrown.
    return AppTimelineData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        modified = modified ?: throw Util.missingProperty("modified", "modified", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name,
        displayName = displayName,
        senderId = senderId,
        slug = slug,
        settings = settings,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: AppTimelineData?,
  ) {
    // A null value cannot be written; callers must wrap the adapter with nullSafe, as the message
    // says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("created")
    longAdapter.toJson(writer, value.created)
    writer.name("modified")
    longAdapter.toJson(writer, value.modified)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    // Optional fields go through the nullable adapter, so a null value is passed on to the writer
    // instead of throwing.
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.name("senderId")
    nullableStringAdapter.toJson(writer, value.senderId)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("settings")
    nullableAppSettingsResponseAdapter.toJson(writer, value.settings)
    writer.endObject()
  }

  /**
   * 44 is only the builder's starting capacity; the result is
   * GeneratedJsonAdapter(AppTimelineData).
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppTimelineData").append(')')
  }
}
