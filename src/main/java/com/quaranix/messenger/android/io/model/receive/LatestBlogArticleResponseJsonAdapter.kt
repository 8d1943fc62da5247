/*
 * Converts LatestBlogArticleResponse to and from a JSON object through Moshi's streaming reader
 * and writer. Child adapters are fetched from the Moshi instance once, at construction, and reused
 * on every call. fromJson puts each key's value into a nullable local chosen by the key's index in
 * options. Only after the object is closed does it build the response, failing if a required field
 * is absent. toJson writes all twelve keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.quaranix.messenger.android.io.persistence.data.TeaserImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatestBlogArticleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LatestBlogArticleResponse>() {
  /**
   * Each name's position is the number matched in fromJson's when, so 0 is title and 11 is
   * teaserText; reordering this list without renumbering the branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "senderName",
      "publishDate", "modified", "teaserImageWideFileId", "teaserImageWideSenderId",
      "teaserImageWide", "appDisplayname", "articleTarget", "appTarget", "senderTarget",
      "teaserText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * javaObjectType gives the boxed java.lang.Long, so the adapter can return null for a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "publishDate")

  /**
   * Built from the same String type as stringAdapter; required and optional strings differ only in
   * whether the caller rejects a null result.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "teaserImageWideFileId")

  private val nullableTeaserImageAdapter: JsonAdapter<TeaserImage?> =
      moshi.adapter(TeaserImage::class.java, emptySet(), "teaserImageWide")

  private val articleTargetAdapter: JsonAdapter<ArticleTarget> =
      moshi.adapter(ArticleTarget::class.java, emptySet(), "articleTarget")

  private val nullableArticleTargetAdapter: JsonAdapter<ArticleTarget?> =
      moshi.adapter(ArticleTarget::class.java, emptySet(), "senderTarget")

  /**
   * Keys may come in any order, and a key seen twice keeps its last value. Optional keys that
   * never appear stay null.
   */
  override fun fromJson(reader: JsonReader): LatestBlogArticleResponse {
    var title: String? = null
    var senderName: String? = null
    var publishDate: Long? = null
    var modified: Long? = null
    var teaserImageWideFileId: String? = null
    var teaserImageWideSenderId: String? = null
    var teaserImageWide: TeaserImage? = null
    var appDisplayname: String? = null
    var articleTarget: ArticleTarget? = null
    var appTarget: ArticleTarget? = null
    var senderTarget: ArticleTarget? = null
    var teaserText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key present with a JSON null, such as {"title": null}, fails at once with
        // unexpectedNull, while an absent one is caught later by missingProperty.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> senderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderName",
            "senderName", reader)
        2 -> publishDate = nullableLongAdapter.fromJson(reader)
        3 -> modified = nullableLongAdapter.fromJson(reader)
        4 -> teaserImageWideFileId = nullableStringAdapter.fromJson(reader)
        5 -> teaserImageWideSenderId = nullableStringAdapter.fromJson(reader)
        6 -> teaserImageWide = nullableTeaserImageAdapter.fromJson(reader)
        7 -> appDisplayname = nullableStringAdapter.fromJson(reader)
        8 -> articleTarget = articleTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "articleTarget", "articleTarget", reader)
        9 -> appTarget = articleTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "appTarget", "appTarget", reader)
        10 -> senderTarget = nullableArticleTargetAdapter.fromJson(reader)
        11 -> teaserText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Names not in options give -1; the name and its whole value, nested or not, are skipped
          // so that the next key is read in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked here, after the whole object is read, so an object without title
    // fails with missingProperty only once its closing brace has been consumed.
    return LatestBlogArticleResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        senderName = senderName ?: throw Util.missingProperty("senderName", "senderName", reader),
        publishDate = publishDate,
        modified = modified,
        teaserImageWideFileId = teaserImageWideFileId,
        teaserImageWideSenderId = teaserImageWideSenderId,
        teaserImageWide = teaserImageWide,
        appDisplayname = appDisplayname,
        articleTarget = articleTarget ?: throw Util.missingProperty("articleTarget", "articleTarget",
            reader),
        appTarget = appTarget ?: throw Util.missingProperty("appTarget", "appTarget", reader),
        senderTarget = senderTarget,
        teaserText = teaserText
        )
  }

  /**
   * Every key is written even when its value is null. The null is handed to the field's adapter,
   * and whether the key then appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LatestBlogArticleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("senderName")
    stringAdapter.toJson(writer, value_.senderName)
    writer.name("publishDate")
    nullableLongAdapter.toJson(writer, value_.publishDate)
    writer.name("modified")
    nullableLongAdapter.toJson(writer, value_.modified)
    writer.name("teaserImageWideFileId")
    nullableStringAdapter.toJson(writer, value_.teaserImageWideFileId)
    writer.name("teaserImageWideSenderId")
    nullableStringAdapter.toJson(writer, value_.teaserImageWideSenderId)
    writer.name("teaserImageWide")
    nullableTeaserImageAdapter.toJson(writer, value_.teaserImageWide)
    writer.name("appDisplayname")
    nullableStringAdapter.toJson(writer, value_.appDisplayname)
    writer.name("articleTarget")
    articleTargetAdapter.toJson(writer, value_.articleTarget)
    writer.name("appTarget")
    articleTargetAdapter.toJson(writer, value_.appTarget)
    writer.name("senderTarget")
    nullableArticleTargetAdapter.toJson(writer, value_.senderTarget)
    writer.name("teaserText")
    nullableStringAdapter.toJson(writer, value_.teaserText)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("LatestBlogArticleResponse").append(')') }
}
