/*
 * Converts WebSocketResponse.Target to and from a JSON object with two required string fields,
 * "id" and "typeName", and one String adapter serves both. fromJson fails if either field is JSON
 * null or never appears. Unknown fields are skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketResponse_TargetJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketResponse.Target>() {
  /**
   * selectName returns the index into this list: 0 for id, 1 for typeName, -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "typeName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "id")

  override fun fromJson(reader: JsonReader): WebSocketResponse.Target {
    var id: String? = null
    var typeName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws here, carrying the field name and the reader's path. If a key
        // repeats, the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> typeName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("typeName", "typeName", reader)
      }
    }
    reader.endObject()
    // A variable that is still null here means its key never appeared. This is reported as a
    // missing property, which is a different error from the unexpected-null case above.
    return WebSocketResponse.Target(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WebSocketResponse.Target?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // stringAdapter takes a non-null String, so both properties must be non-null when writing.
    stringAdapter.toJson(writer, value.id)
    writer.name("typeName")
    stringAdapter.toJson(writer, value.typeName)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WebSocketResponse.Target").append(')')
    }
}
