/*
 * Converts TimeTrackingPayloadRequest to and from a JSON object with required string keys from, to
 * and client. Parsing stores each key in a nullable local, skips unknown keys and closes the
 * object. It then throws if any field is still unset. Writing emits the three keys in declaration
 * order.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TimeTrackingPayloadRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeTrackingPayloadRequest>() {
  /**
   * The order here sets the when branches below: from is 0, to is 1, client is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "client")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "from")

  override fun fromJson(reader: JsonReader): TimeTrackingPayloadRequest {
    reader.beginObject()
    var from: String? = null
    var to: String? = null
    var client: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> from = stringAdapter.fromJson(reader) ?: throw unexpectedNull("from", "from",
            reader)
        1 -> to = stringAdapter.fromJson(reader) ?: throw unexpectedNull("to", "to",
            reader)
        2 -> client = stringAdapter.fromJson(reader) ?: throw unexpectedNull("client",
            "client", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"from":"a","client":"c"} the loop leaves to null, so construction throws on to after
    // from has already passed.
    return TimeTrackingPayloadRequest(
        from = from ?: throw missingProperty("from", "from", reader),
        to = to ?: throw missingProperty("to", "to", reader),
        client = client ?: throw missingProperty("client", "client", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TimeTrackingPayloadRequest?) {
    // Rejecting null keeps the output a JSON object; nullable payloads need this adapter wrapped
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value.from)
    writer.name("to")
    stringAdapter.toJson(writer, value.to)
    writer.name("client")
    stringAdapter.toJson(writer, value.client)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TimeTrackingPayloadRequest").append(')') }
}
