/*
 * Converts between JSON objects and PollVotesSelectedAnswersResponse, using one shared String
 * adapter for both fields. fromJson walks the object once. It matches each name against a fixed
 * options table by index and skips unknown keys. It builds the result only after both fields have
 * been seen. toJson writes the two fields back in the fixed order id, then optionId.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollVotesSelectedAnswersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollVotesSelectedAnswersResponse>() {
  /**
   * The index order here must match the when branches in fromJson, where 0 is id and 1 is
   * optionId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "optionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): PollVotesSelectedAnswersResponse {
    var id: String? = null
    var optionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> optionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optionId", "optionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and is reported as a missing property,
    // whereas an explicit JSON null was already rejected by unexpectedNull above.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (optionId == null) {
      throw Util.missingProperty("optionId", "optionId", reader)
    }
    return PollVotesSelectedAnswersResponse(
        id = id,
        optionId = optionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PollVotesSelectedAnswersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("optionId")
    stringAdapter.toJson(writer, value_.optionId)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PollVotesSelectedAnswersResponse").append(')')
      }
}
