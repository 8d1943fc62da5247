/*
 * Converts JSON objects to and from SearchTargetResponse, whose only property is the nested params
 * object. The nested object is handed to whatever adapter Moshi supplies for
 * SearchTargetParamsResponse, so its keys are handled there. Unknown top-level keys are skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTargetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("params")

  /**
   * Resolved once when this adapter is built and reused for every read and write.
   */
  private val nullableSearchTargetParamsResponseAdapter: JsonAdapter<SearchTargetParamsResponse?> =
      moshi.adapter(SearchTargetParamsResponse::class.java, emptySet(), "params")

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("SearchTargetResponse").append(')') }

  override fun fromJson(reader: JsonReader): SearchTargetResponse {
    // Stays null when the key is missing or holds JSON null, so both cases give a response with no
    // params.
    var params: SearchTargetParamsResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> params = nullableSearchTargetParamsResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchTargetResponse(
        params = params
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchTargetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("params")
    nullableSearchTargetParamsResponseAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
