/*
 * Converts TextWidgetResponse to and from a JSON object with Moshi, and hands the nested settings
 * object to the adapter Moshi supplies for TextWidgetSettingsResponse. fromJson collects id, key,
 * slot, priority and settings into nullable locals in any key order and ignores unknown keys. It
 * then constructs the widget once the object closes. All five fields are required: a JSON null
 * fails inside the loop, and an absent key fails at construction. toJson writes the same five
 * names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextWidgetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextWidgetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot", "priority",
      "settings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

  private val textWidgetSettingsResponseAdapter: JsonAdapter<TextWidgetSettingsResponse> =
      moshi.adapter(TextWidgetSettingsResponse::class.java, emptySet(), "settings")

  override fun toString(): String = "GeneratedJsonAdapter(TextWidgetResponse)"

  override fun fromJson(reader: JsonReader): TextWidgetResponse {
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    // A boxed Int? lets an absent priority be told apart from a real priority of 0.
    var priority: Int? = null
    var settings: TextWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        2 -> {
          slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        }
        3 -> {
          priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority",
              reader)
        }
        4 -> {
          // The nested adapter parses the whole settings object, so its own rules apply before
          // this loop moves on to the next key.
          settings = textWidgetSettingsResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("settings", "settings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked in order, so {"id":"a","key":"k","slot":"s"} throws
    // missingProperty for priority rather than for settings.
    return TextWidgetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TextWidgetResponse?) {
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
    textWidgetSettingsResponseAdapter.toJson(writer, value.settings)
    writer.endObject()
  }
}
