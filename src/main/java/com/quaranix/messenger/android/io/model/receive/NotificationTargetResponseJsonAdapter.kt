/*
 * Converts between JSON objects and NotificationTargetResponse values for Moshi. fromJson reads
 * name as a required string and passes params to the adapter Moshi resolves for
 * NotificationTargetParamsResponse. That adapter in turn requires its own id, so a params object
 * without id fails the whole read. Unknown keys are skipped, and toJson writes name and then
 * params.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotificationTargetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationTargetResponse>() {
  /**
   * Index 0 selects name and index 1 selects params in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The nullable type lets a JSON null or a missing params key leave params as null instead of
   * failing.
   */
  private val nullableNotificationTargetParamsResponseAdapter:
      JsonAdapter<NotificationTargetParamsResponse?> =
      moshi.adapter(NotificationTargetParamsResponse::class.java, emptySet(), "params")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NotificationTargetResponse").append(')') }

  override fun fromJson(reader: JsonReader): NotificationTargetResponse {
    var name: String? = null
    var params: NotificationTargetParamsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails immediately; a name key that never appears is caught after
        // endObject by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> params = nullableNotificationTargetParamsResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"n"} gives name "n" with params null, while {"params":{}} throws
    // missingProperty for name.
    return NotificationTargetResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        params = params
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationTargetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("params")
    nullableNotificationTargetParamsResponseAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
