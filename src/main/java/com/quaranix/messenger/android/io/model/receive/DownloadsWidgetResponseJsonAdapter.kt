/*
 * Converts DownloadsWidgetResponse to and from a JSON object with five required members: three
 * strings, an integer priority and a nested settings object. Reading fills one nullable local per
 * member and matches names by their position in the options table. The response is built only
 * after the object closes, so an absent member fails there, while an explicit JSON null fails as
 * soon as it is read. Writing emits all five members in a fixed order through the same child
 * adapters.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadsWidgetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadsWidgetResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order; for example "slot" yields 2.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "key", "slot", "priority", "settings")

  /**
   * One string adapter serves id, key and slot.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "priority")

  private val downloadsWidgetSettingsResponseAdapter:
      JsonAdapter<DownloadsWidgetSettingsResponse> =
      moshi.adapter(DownloadsWidgetSettingsResponse::class.java, emptySet(), "settings")

  override fun fromJson(reader: JsonReader): DownloadsWidgetResponse {
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: DownloadsWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        4 -> settings = downloadsWidgetSettingsResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A member seen twice keeps its last value, since each branch just overwrites its local; any
    // local still null here means that name never appeared in the object.
    return DownloadsWidgetResponse(
    id = id ?: throw Util.missingProperty("id", "id", reader),
    key = key ?: throw Util.missingProperty("key", "key", reader),
    slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
    priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
    settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DownloadsWidgetResponse?) {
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
    downloadsWidgetSettingsResponseAdapter.toJson(writer, value.settings)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DownloadsWidgetResponse)"
}
