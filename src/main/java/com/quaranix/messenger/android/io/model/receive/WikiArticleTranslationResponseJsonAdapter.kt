/*
 * Reads and writes WikiArticleTranslationResponse as a JSON object with a single languageKey
 * string, using one String adapter taken from the supplied Moshi.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WikiArticleTranslationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WikiArticleTranslationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("languageKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "languageKey")

  override fun toString(): String = "GeneratedJsonAdapter(WikiArticleTranslationResponse)"

  override fun fromJson(reader: JsonReader): WikiArticleTranslationResponse {
    var languageKey: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once; a later repeat of the key overwrites the earlier value.
        0 -> languageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageKey",
            "languageKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without the key throws missingProperty, so the result always carries a
    // non-null languageKey.
    return WikiArticleTranslationResponse(
        languageKey = languageKey ?: throw Util.missingProperty("languageKey", "languageKey",
            reader)
    )
  }

  /**
   * Writes only languageKey; a null object throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: WikiArticleTranslationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languageKey")
    stringAdapter.toJson(writer, value_.languageKey)
    writer.endObject()
  }
}
