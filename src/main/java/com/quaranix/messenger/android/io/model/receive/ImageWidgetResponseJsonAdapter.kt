/*
 * Converts ImageWidgetResponse to and from a JSON object with the names id, key, slot, priority
 * and settings. Field values go through adapters fetched once from the supplied Moshi at
 * construction, so the nested settings object is handled by whatever adapter Moshi returns for
 * ImageWidgetSettingsResponse. Reading is strict: each of the five names must appear with a
 * non-null value, and unrecognised names are skipped. Writing emits the same five names in a fixed
 * order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ImageWidgetResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ImageWidgetResponse>() {
  /**
   * The order of these names fixes the indices selectName returns, so the when branches in
   * fromJson must keep the same 0 to 4 mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "slot",
      "priority", "settings")

  /**
   * Shared by id, key and slot, despite the "id" label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

  private val imageWidgetSettingsResponseAdapter:
      JsonAdapter<ImageWidgetSettingsResponse> =
      moshi.adapter(ImageWidgetSettingsResponse::class.java, emptySet(), "settings")

  override fun fromJson(reader: JsonReader): ImageWidgetResponse {
    // Each field starts null, so after the loop a null means the name never appeared.
    var id: String? = null
    var key: String? = null
    var slot: String? = null
    var priority: Int? = null
    var settings: ImageWidgetSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once, e.g. "id": null throws here, whereas an
        // absent id is only caught after the loop; a repeated name simply overwrites the earlier
        // value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)
        2 -> slot = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slot", "slot", reader)
        3 -> priority =
            intAdapter.fromJson(reader) ?: throw unexpectedNull("priority", "priority", reader)
        4 -> settings =
            imageWidgetSettingsResponseAdapter.fromJson(reader) ?: throw
                unexpectedNull("settings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so both the name and its whole value
          // must be skipped, e.g. "extra": {"a": 1} is dropped entirely.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fails if any of the five names was absent; for input {} the id check throws first.
    return ImageWidgetResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        key = key ?: throw missingProperty("key", "key", reader),
        slot = slot ?: throw missingProperty("slot", "slot", reader),
        priority = priority ?: throw missingProperty("priority", "priority", reader),
        settings = settings ?: throw missingProperty("settings", "settings", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: ImageWidgetResponse?) {
    // Unlike reading, a null value is refused here rather than written as JSON null.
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
    imageWidgetSettingsResponseAdapter.toJson(writer, value_.settings)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ImageWidgetResponse)"
}
