/*
 * Converts LinkPreviewsPostRequest to and from JSON with Moshi, and requires the urls key to be
 * present and non-null when reading.
 */
package com.quaranix.messenger.android.io.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LinkPreviewsPostRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkPreviewsPostRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("urls")

  /**
   * Built for the parameterized type List<String>, so Moshi decodes a JSON array of strings; the
   * same adapter writes urls back out.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "urls")

  override fun fromJson(reader: JsonReader): LinkPreviewsPostRequest {
    var urls: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for urls fails at once with unexpectedNull rather than producing
          // an empty list.
          urls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls", "urls",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If urls never appeared, missingProperty throws here; because unknown keys are skipped, an
    // object holding only other keys also ends up failing at this point.
    return LinkPreviewsPostRequest(
        urls = urls ?: throw Util.missingProperty("urls", "urls", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LinkPreviewsPostRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urls")
    listOfStringAdapter.toJson(writer, value.urls)

    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("LinkPreviewsPostRequest").append(')')
  }
}
