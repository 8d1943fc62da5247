/*
 * Reads and writes PollWidgetOptionResponse as a JSON object with an integer id and a string
 * answer. fromJson scans the keys once through an options table and hands each value to the
 * matching Int or String adapter, skipping unknown keys. Both fields are checked only after the
 * object is closed. toJson emits id, then answer.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollWidgetOptionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollWidgetOptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "answer")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "answer")

  override fun fromJson(reader: JsonReader): PollWidgetOptionResponse {
    var id: Int? = null
    var answer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, so a missing-property error
        // below means the key was absent.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer",
            "answer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Locals start as null, so null here means the key never appeared in the object.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (answer == null) {
      throw Util.missingProperty("answer", "answer", reader)
    }
    return PollWidgetOptionResponse(
        id = id,
        answer = answer
    )
  }

  /**
   * A null value is refused here instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PollWidgetOptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("answer")
    stringAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PollWidgetOptionResponse").append(')') }
}
