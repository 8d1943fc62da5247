/*
 * Converts TimelineMessageData to and from a JSON object whose only known key is "message":
 * fromJson accepts the keys in any order and builds the object after the closing brace is
 * consumed, while toJson writes that key back through the same string adapter.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TimelineMessageDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimelineMessageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
  public override fun toString(): String = "GeneratedJsonAdapter(${"TimelineMessageData"})"

  public override fun fromJson(reader: JsonReader): TimelineMessageData {
    reader.beginObject()
    var message: String? = null
    while (reader.hasNext()) {
      // selectName returns 0 for "message" and -1 for any other key; a repeated "message" key
      // overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves message null and raises missingProperty here, whereas an explicit JSON
    // null has already failed with unexpectedNull.
    return TimelineMessageData(
        message = message ?: throw Util.missingProperty("message", "message", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimelineMessageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
