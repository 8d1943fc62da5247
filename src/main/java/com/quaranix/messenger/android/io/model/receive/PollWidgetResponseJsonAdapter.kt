/*
 * Maps a five-field JSON object to PollWidgetResponse and back. fromJson reads the object in one
 * pass. selectName gives each known key's index in the options table, and the value goes to the
 * String, Int or nested PollWidgetSettingsResponse adapter; unknown keys are skipped. If a key
 * repeats, the later value replaces the earlier one. After endObject every field is checked for
 * presence before the constructor runs. toJson writes the fields in the fixed order id, key, slot,
 * priority, settings.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollWidgetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollWidgetResponse>() {
  /**
   * Positions 0 to 4 are the branch numbers in the when inside fromJson, so reordering these names
   * without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot", "priority",
      "settings")

  /**
   * One String adapter serves id, key and slot.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "priority")

  /**
   * Settings are parsed by whatever adapter Moshi resolves for PollWidgetSettingsResponse, so its
   * parse errors surface from this fromJson.
   */
  private val pollWidgetSettingsResponseAdapter: JsonAdapter<PollWidgetSettingsResponse> =
      moshi.adapter(
      PollWidgetSettingsResponse::class.java, emptySet(), "settings")

  override fun fromJson(reader: JsonReader): PollWidgetResponse {
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    // priority is held as a nullable Int so that null can mean "not yet read".
    var priority: Int? = null
    var settings: PollWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        4 -> settings = pollWidgetSettingsResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so an object lacking both key and slot reports only key.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (key == null) {
      throw Util.missingProperty("key", "key", reader)
    }
    if (slot == null) {
      throw Util.missingProperty("slot", "slot", reader)
    }
    if (priority == null) {
      throw Util.missingProperty("priority", "priority", reader)
    }
    if (settings == null) {
      throw Util.missingProperty("settings", "settings", reader)
    }
    return PollWidgetResponse(
        id = id,
        key = key,
        slot = slot,
        priority = priority,
        settings = settings
    )
  }

  override fun toJson(writer: JsonWriter, value_: PollWidgetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("slot")
    stringAdapter.toJson(writer, value_.slot)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("settings")
    pollWidgetSettingsResponseAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PollWidgetResponse").append(')') }
}
