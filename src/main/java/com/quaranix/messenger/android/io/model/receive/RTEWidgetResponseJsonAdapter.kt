/*
 * Converts RTEWidgetResponse to and from a JSON object through Moshi. The constructor asks Moshi
 * once for string, int and RTEWidgetSettingsResponse adapters, and both directions reuse them.
 * fromJson gathers each known field into a nullable local, skips unknown names, and builds the
 * object only after the closing brace. It fails if any of the five fields is absent or null.
 * toJson writes all five names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RTEWidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RTEWidgetResponse>() {
  /**
   * The index of each name here is the number matched in fromJson's when branches, so reordering
   * these strings without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot", "priority",
      "settings")

  /**
   * One string adapter is shared by id, key and slot.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "priority")

  private val rTEWidgetSettingsResponseAdapter: JsonAdapter<RTEWidgetSettingsResponse> =
      moshi.adapter(RTEWidgetSettingsResponse::class.java, emptySet(), "settings")

  override fun toString(): String = "GeneratedJsonAdapter(RTEWidgetResponse)"

  override fun fromJson(reader: JsonReader): RTEWidgetResponse {
    // A local still null after the loop means that name never appeared, because an explicit JSON
    // null is rejected inside the loop.
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: RTEWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the name's index in options, or -1 for any other name; for
      // {"id":"a","extra":1,...} the "extra" name and its value are both skipped.
      when (reader.selectName(options)) {
        // A name that appears with a JSON null value fails here through unexpectedNull, without
        // waiting for the missing-field checks; a repeated name keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
        4 -> settings =
            rTEWidgetSettingsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in the order id, key, slot, priority, settings, so the error names the
    // first one missing.
    return RTEWidgetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority",
            reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RTEWidgetResponse?) {
    // A null value is refused outright, and only a nullSafe() wrapper can write it.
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
    rTEWidgetSettingsResponseAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
