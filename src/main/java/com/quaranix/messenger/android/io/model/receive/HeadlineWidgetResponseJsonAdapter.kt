/*
 * Reads a JSON object into a HeadlineWidgetResponse and writes one back, with all five fields
 * required and non-null. fromJson collects each field into a local nullable while scanning the
 * keys, then builds the object only after the closing brace. A missing key therefore fails with a
 * missing-property error, while a key present with JSON null fails at once with an unexpected-null
 * error. The nested settings object is handed to the adapter Moshi supplies for
 * HeadlineWidgetSettingsResponse, and toJson writes the same five names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [HeadlineWidgetResponse].
 */
@Suppress("PropertyName")
class HeadlineWidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeadlineWidgetResponse>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for "id"
   * through 4 for "settings", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot", "priority",
      "settings")

  /**
   * One string adapter serves id, key and slot alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "priority")

  private val headlineWidgetSettingsResponseAdapter: JsonAdapter<HeadlineWidgetSettingsResponse> =
      moshi.adapter(HeadlineWidgetSettingsResponse::class.java, emptySet(), "settings")

  override fun fromJson(reader: JsonReader): HeadlineWidgetResponse {
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: HeadlineWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        4 -> settings = headlineWidgetSettingsResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, including whole nested objects or
          // arrays, so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HeadlineWidgetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  /**
   * A null value throws rather than being written as JSON null, so a nullable use needs nullSafe()
   * wrapped around this adapter.
   */
  override fun toJson(writer: JsonWriter, value: HeadlineWidgetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("slot")
    stringAdapter.toJson(writer, value.slot)
    writer.name("priority")
    intAdapter.toJson(writer, value.priority)
    writer.name("settings")
    headlineWidgetSettingsResponseAdapter.toJson(writer, value.settings)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HeadlineWidgetResponse").append(')') }
}
