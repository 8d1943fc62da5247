/*
 * Converts ArticleParams to and from JSON with Moshi. It reads keys through one options table and
 * one nullable string adapter that all eight fields share. Because every field is optional,
 * fromJson raises no missing-property or unexpected-null error: a missing or null key just leaves
 * that field null.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleParams>() {
  /**
   * This order must match the when indices in fromJson.
   */
  private val options =
      JsonReader.Options.of(
          "appSlug",
          "senderId",
          "senderSlug",
          "appId",
          "senderType",
          "appKey",
          "id",
          "slug",
      )
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(
          String::class.java,
          emptySet(),
          "appSlug",
      )

  /**
   * An empty object {} yields ArticleParams with all eight fields null, and a repeated key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): ArticleParams {
    var appSlug: String? = null
    var senderId: String? = null
    var senderSlug: String? = null
    var appId: String? = null
    var senderType: String? = null
    var appKey: String? = null
    var id: String? = null
    var slug: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appSlug = nullableStringAdapter.fromJson(reader)
        1 -> senderId = nullableStringAdapter.fromJson(reader)
        2 -> senderSlug = nullableStringAdapter.fromJson(reader)
        3 -> appId = nullableStringAdapter.fromJson(reader)
        4 -> senderType = nullableStringAdapter.fromJson(reader)
        5 -> appKey = nullableStringAdapter.fromJson(reader)
        6 -> id = nullableStringAdapter.fromJson(reader)
        7 -> slug = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Names outside the options table are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleParams(
        appSlug = appSlug,
        senderId = senderId,
        senderSlug = senderSlug,
        appId = appId,
        senderType = senderType,
        appKey = appKey,
        id = id,
        slug = slug,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: ArticleParams?,
  ) {
    // A null ArticleParams cannot be written directly; wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written in declaration order, each value through the shared nullable
    // adapter.
    writer.beginObject()
    writer.name("appSlug")
    nullableStringAdapter.toJson(writer, value.appSlug)
    writer.name("senderId")
    nullableStringAdapter.toJson(writer, value.senderId)
    writer.name("senderSlug")
    nullableStringAdapter.toJson(writer, value.senderSlug)
    writer.name("appId")
    nullableStringAdapter.toJson(writer, value.appId)
    writer.name("senderType")
    nullableStringAdapter.toJson(writer, value.senderType)
    writer.name("appKey")
    nullableStringAdapter.toJson(writer, value.appKey)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.endObject()
  }

  /**
   * 41 sets only the starting capacity; the output is GeneratedJsonAdapter(ArticleParams).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArticleParams").append(')')
  }
}
