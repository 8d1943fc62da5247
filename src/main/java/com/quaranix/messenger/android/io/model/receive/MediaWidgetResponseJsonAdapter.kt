/*
 * Converts between JSON objects and MediaWidgetResponse through Moshi, using one sub-adapter per
 * value type that is looked up once from the Moshi instance passed to the constructor. fromJson
 * reads keys in any order into nullable locals. It builds the object only after the closing brace,
 * and then only if all five values are present. toJson writes the same five keys in a fixed order.
 * The nested settings value goes through whatever adapter Moshi resolves for
 * MediaWidgetSettingsResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION",
  "DEPRECATION_ERROR",
  "unused",
  "USELESS_CAST",
  "RedundantVisibilityModifier",
)
public class MediaWidgetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaWidgetResponse>() {
  public override fun toString(): String = "GeneratedJsonAdapter(MediaWidgetResponse)"

  /**
   * The position of each name here is the index that selectName returns, so "id" gives 0 and
   * "settings" gives 4; reordering this list without changing the branches in fromJson would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id","key","slot","priority","settings")
  /**
   * One String adapter decodes id, key and slot; the "id" argument names only the first property
   * that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")
  private val mediaWidgetSettingsResponseAdapter: JsonAdapter<MediaWidgetSettingsResponse> =
      moshi.adapter(MediaWidgetSettingsResponse::class.java, emptySet(), "settings")

  public override fun fromJson(reader: JsonReader): MediaWidgetResponse {
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: MediaWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here through unexpectedNull, while an absent key is caught
        // after the loop by missingProperty; a repeated key overwrites the earlier value, so the
        // last occurrence wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)
        3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        4 -> settings = mediaWidgetSettingsResponseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, including any nested object or array, so that the
          // next hasNext call starts at the following key and unknown server fields are ignored
          // instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required: an object such as one without "priority" throws here, with the
    // missing name in the exception.
    return MediaWidgetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MediaWidgetResponse?) {
    // A null value is never written as JSON null here; callers that need that must wrap the
    // adapter with nullSafe.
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
    mediaWidgetSettingsResponseAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
