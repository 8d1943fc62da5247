/*
 * Converts TimeTrackingRequest to and from a JSON object whose time key is a string and whose
 * payload key is a nested object. The payload is handed to a TimeTrackingPayloadRequest adapter
 * from the same Moshi instance, so that adapter's required-field and null rules also apply inside
 * this object.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimeTrackingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TimeTrackingRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time", "payload")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "time")
  /**
   * Looked up once at construction and reused on every call. A missing or null field inside the
   * payload surfaces as an exception from this nested adapter.
   */
  private val timeTrackingPayloadRequestAdapter: JsonAdapter<TimeTrackingPayloadRequest> =
      moshi.adapter(TimeTrackingPayloadRequest::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): TimeTrackingRequest {
    reader.beginObject()
    var time: String? = null
    var payload: TimeTrackingPayloadRequest? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> time = stringAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time",
            reader)
        // A nested payload without client fails inside the nested adapter before this branch
        // assigns anything; a payload that is null fails here instead.
        1 -> payload = timeTrackingPayloadRequestAdapter.fromJson(reader) ?: throw unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeTrackingRequest(
        time = time ?: throw missingProperty("time", "time", reader),
        payload = payload ?: throw missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TimeTrackingRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    stringAdapter.toJson(writer, value.time)
    writer.name("payload")
    timeTrackingPayloadRequestAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TimeTrackingRequest").append(')') }
}
