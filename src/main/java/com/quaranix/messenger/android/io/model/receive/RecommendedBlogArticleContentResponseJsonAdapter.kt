/*
 * Reads and writes RecommendedBlogArticleContentResponse, whose only field is the content list.
 * The list adapter is built once from a parameterized List type, so Moshi's adapter for
 * LatestBlogArticleResponse handles each element. fromJson fails if content is absent or null, but
 * it accepts an empty array.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendedBlogArticleContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedBlogArticleContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfLatestBlogArticleResponseAdapter:
      JsonAdapter<List<LatestBlogArticleResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LatestBlogArticleResponse::class.java), emptySet(), "content")

  override fun toString(): String = "GeneratedJsonAdapter(RecommendedBlogArticleContentResponse)"

  override fun fromJson(reader: JsonReader): RecommendedBlogArticleContentResponse {
    var content: List<LatestBlogArticleResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"content":[]} yields an empty list, while {"content":null} throws at once.
        0 -> content = listOfLatestBlogArticleResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendedBlogArticleContentResponse(
        content = content ?: throw Util.missingProperty("content", "content",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecommendedBlogArticleContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfLatestBlogArticleResponseAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
