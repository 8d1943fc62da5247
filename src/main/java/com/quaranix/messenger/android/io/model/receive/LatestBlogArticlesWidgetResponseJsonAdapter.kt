/*
 * Converts JSON objects to and from LatestBlogArticlesWidgetResponse with Moshi, using field
 * adapters fetched once in the constructor and shared by both directions. fromJson matches each
 * name to an index in the options table and fails at once on an explicit JSON null. After the
 * object closes, it fails if any name was absent, so all five fields are required, while unknown
 * names are skipped. toJson writes the same five names in a fixed order and hands settings to the
 * nested settings adapter.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatestBlogArticlesWidgetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LatestBlogArticlesWidgetResponse>() {
  /**
   * selectName returns a position in this list, so the when branches 0 to 4 in fromJson must
   * follow this order; for example, "slot" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot", "priority",
      "settings")

  /**
   * This one adapter serves key and slot as well as id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Int::class.java is the primitive int type, unlike the boxed types the settings adapter uses
   * for nullable fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

  private val latestBlogArticlesWidgetSettingsResponseAdapter:
      JsonAdapter<LatestBlogArticlesWidgetSettingsResponse> =
      moshi.adapter(LatestBlogArticlesWidgetSettingsResponse::class.java, emptySet(), "settings")

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): LatestBlogArticlesWidgetResponse {
    // Each variable starts as null, so after the loop a null can only mean its name never
    // appeared.
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: LatestBlogArticlesWidgetSettingsResponse? = null
    reader.beginObject()
    // A name that appears twice overwrites the earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, which is a different error from
        // the missingProperty raised later for an absent name.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        4 -> settings = latestBlogArticlesWidgetSettingsResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, which leaves the reader on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so if both id and key are absent, the error names id.
    return LatestBlogArticlesWidgetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LatestBlogArticlesWidgetResponse?) {
    if (value == null) {
      // A null value is rejected; a caller that must write JSON null wraps this adapter with
      // nullSafe().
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
    latestBlogArticlesWidgetSettingsResponseAdapter.toJson(writer, value.settings)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LatestBlogArticlesWidgetResponse)"
}
