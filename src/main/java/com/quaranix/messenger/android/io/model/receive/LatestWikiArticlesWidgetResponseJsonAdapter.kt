/*
 * Converts LatestWikiArticlesWidgetResponse to and from a JSON object with the five keys id, key,
 * slot, priority and settings. Reading fills one local per key by matching names against a
 * prebuilt option list, skips unknown keys, then builds the object, failing if any key was absent
 * or held null. Writing emits all five keys in a fixed order through the same child adapters, so
 * settings goes through the settings adapter in both directions.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatestWikiArticlesWidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LatestWikiArticlesWidgetResponse>() {
  /**
   * Option order sets the index selectName returns: 0 is id through 4 is settings, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot", "priority",
      "settings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "priority")

  private val latestWikiArticlesWidgetSettingsResponseAdapter:
      JsonAdapter<LatestWikiArticlesWidgetSettingsResponse> =
      moshi.adapter(LatestWikiArticlesWidgetSettingsResponse::class.java, emptySet(), "settings")

  override fun toString(): String = "GeneratedJsonAdapter(LatestWikiArticlesWidgetResponse)"

  override fun fromJson(reader: JsonReader): LatestWikiArticlesWidgetResponse {
    reader.beginObject()
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: LatestWikiArticlesWidgetSettingsResponse? = null
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once; a missing key fails only after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        4 -> settings = latestWikiArticlesWidgetSettingsResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object lacking priority ends the loop with priority still null, so
    // missingProperty is thrown for it.
    return LatestWikiArticlesWidgetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LatestWikiArticlesWidgetResponse?) {
    // Null input is rejected rather than written as JSON null.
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
    latestWikiArticlesWidgetSettingsResponseAdapter.toJson(writer, value.settings)
    writer.endObject()
  }
}
