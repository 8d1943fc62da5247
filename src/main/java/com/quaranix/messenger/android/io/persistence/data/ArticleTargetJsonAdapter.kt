/*
 * Reads and writes ArticleTarget as a JSON object with the keys name and params, both optional.
 * Parsing collects whichever keys appear into locals and builds the object once the closing brace
 * is consumed. Writing emits both keys in a fixed order through the same two nested adapters.
 */
package com.quaranix.messenger.android.io.persistence.data

import app.json.adapterOf
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleTargetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleTarget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapterOf(
          type = String::class.java,
          name = "name",
          message = "moshi.adapter(String::cl\u2026      emptySet(), \"name\")",
      )

  private val nullableArticleParamsAdapter: JsonAdapter<ArticleParams?> =
      moshi.adapterOf(
          type = ArticleParams::class.java,
          name = "params",
          message = "moshi.adapter(ArticlePar\u2026va, emptySet(), \"params\")",
      )

  override fun fromJson(reader: JsonReader): ArticleTarget {
    reader.beginObject()
    var name: String? = null
    var params: ArticleParams? = null
    while (reader.hasNext()) {
      // selectName returns the key's index within options, or -1 for any other key. For -1 both
      // the name and the value are skipped, so unknown fields are ignored. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1
          -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> params = nullableArticleParamsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A key that never appears leaves its field null, so an empty object yields
    // ArticleTarget(null, null).
    return ArticleTarget(
        name = name,
        params = params,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: ArticleTarget?,
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("params")
    nullableArticleParamsAdapter.toJson(writer, value.params)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ArticleTarget").append(')')
  }
}
