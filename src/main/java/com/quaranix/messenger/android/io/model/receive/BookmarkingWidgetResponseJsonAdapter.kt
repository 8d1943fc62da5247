/*
 * Converts JSON objects to and from BookmarkingWidgetResponse with Moshi. fromJson reads fields in
 * any order into local nullable variables, matching each name by its index in options. It builds
 * the response only after the whole object is consumed. toJson writes all five fields in a fixed
 * order. Nested values go to adapters that the constructor gets once from the Moshi instance.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE
 */
public class BookmarkingWidgetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookmarkingWidgetResponse>() {
  /**
   * The when branches in fromJson depend on this order: 0 is id through 4 is settings. Reordering
   * these names without renumbering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key",
      "slot", "priority", "settings")

  /**
   * One String adapter serves id, key and slot, so all three share the same reading rules.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "priority")

  private val bookmarkingWidgetSettingsResponseAdapter:
      JsonAdapter<BookmarkingWidgetSettingsResponse> =
      moshi.adapter(BookmarkingWidgetSettingsResponse::class.java, emptySet(), "settings")

  /**
   * A JSON null for any field throws right away. An absent field is only caught after the loop. So
   * {"id":null} fails with an unexpected-null error, while {} fails because id is missing, since
   * id is checked first.
   */
  public override fun fromJson(reader: JsonReader): BookmarkingWidgetResponse {
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: BookmarkingWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not listed in options.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
        4 -> settings = bookmarkingWidgetSettingsResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so unknown
          // fields are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites its earlier value, so the last occurrence wins.
    return BookmarkingWidgetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null. Callers who need nulls must wrap
   * the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: BookmarkingWidgetResponse?) {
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
    bookmarkingWidgetSettingsResponseAdapter.toJson(writer, value.settings)
    writer.endObject()
  }

  /**
   * The 48 only presizes the builder, and longer text still fits.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BookmarkingWidgetResponse").append(')') }
}
