/*
 * Converts HeadlineResponse to and from a one-field JSON object with Moshi, reading size through a
 * String adapter and ignoring other keys.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeadlineResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeadlineResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "size")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(")
    append("HeadlineResponse")
    append(')')
  }

  override fun fromJson(reader: JsonReader): HeadlineResponse {
    var size: String? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for size throws at once instead of being stored.
        0 -> size = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("size", "size", reader)
      }
    }

    reader.endObject()
    // If no size key appeared, the local is still null and parsing fails as a missing property.
    return HeadlineResponse(size = size ?: throw Util.missingProperty("size", "size", reader))
  }

  /**
   * The object is written with size only; a null response throws, so nullable use needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, response: HeadlineResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("size")
    stringAdapter.toJson(writer, response.size)
    writer.endObject()
  }
}
