/*
 * Converts between JSON objects and DividerWidgetResponse values. fromJson walks the object's
 * names once and matches each against the options table by index. It hands each value to a
 * per-type adapter created in the constructor and skips names it does not know. All five fields
 * are required and non-null, so a JSON null fails at once and an absent name fails after the loop.
 * toJson writes the same five names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DividerWidgetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DividerWidgetResponse>() {
  /**
   * The positions of these names are the indexes that the when branches 0 to 4 in fromJson use.
   * Reordering this list without renumbering those branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot", "priority",
      "settings")

  /**
   * This one String adapter is shared by id, key and slot.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Only priority uses this adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

  private val dividerWidgetSettingsResponseAdapter: JsonAdapter<DividerWidgetSettingsResponse> =
      moshi.adapter(DividerWidgetSettingsResponse::class.java, emptySet(), "settings")

  override fun fromJson(reader: JsonReader): DividerWidgetResponse {
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: DividerWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched option's index, or -1 for any name not in options.
      when (reader.selectName(options)) {
        // A present-but-null value is rejected here, while an absent name is only caught when the
        // object is built. For example, {"id":null} fails on this line, but {} fails later at the
        // id check.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("slot", "slot", reader)
        3 -> priority = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("priority", "priority", reader)
        4 -> settings = dividerWidgetSettingsResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed. skipName drops the key and skipValue drops the whole value,
          // nested content included, so the reader lines up with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated name keeps its last value, because each branch simply reassigns. The checks run
    // in argument order, so if several fields are missing, id is the one reported first.
    return DividerWidgetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  /**
   * Null is never written as JSON null here; a caller needs the nullSafe wrapper for that.
   */
  override fun toJson(writer: JsonWriter, value: DividerWidgetResponse?) {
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
    dividerWidgetSettingsResponseAdapter.toJson(writer, value.settings)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DividerWidgetResponse)"
}
