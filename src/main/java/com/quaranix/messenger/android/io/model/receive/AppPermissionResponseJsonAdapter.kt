/*
 * Reads and writes AppPermissionResponse as a JSON object of four optional boolean flags, with one
 * Moshi Boolean adapter shared by all of them. Each flag starts as false and is replaced only when
 * its key appears. A JSON null is kept as null, so each flag can hold true, false or null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppPermissionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppPermissionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("createPost",
      "createArticle",
      "publishArticle",
      "manage")

  /**
   * javaObjectType gives the boxed Boolean adapter, so JSON null reads as null instead of failing
   * as it would for a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "createPost")

  override fun fromJson(reader: JsonReader): AppPermissionResponse {
    // For example, {"manage": true} gives createPost, createArticle and publishArticle false and
    // manage true, while {"manage": null} gives manage null.
    var createPost: Boolean? = false
    var createArticle: Boolean? = false
    var publishArticle: Boolean? = false
    var manage: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createPost = nullableBooleanAdapter.fromJson(reader)
        1 -> createArticle = nullableBooleanAdapter.fromJson(reader)
        2 -> publishArticle = nullableBooleanAdapter.fromJson(reader)
        3 -> manage = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Keys outside the four flags are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppPermissionResponse(
        createPost = createPost,
        createArticle = createArticle,
        publishArticle = publishArticle,
        manage = manage
    )
  }

  override fun toJson(writer: JsonWriter, value: AppPermissionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createPost")
    nullableBooleanAdapter.toJson(writer, value.createPost)
    writer.name("createArticle")
    nullableBooleanAdapter.toJson(writer, value.createArticle)
    writer.name("publishArticle")
    nullableBooleanAdapter.toJson(writer, value.publishArticle)
    writer.name("manage")
    nullableBooleanAdapter.toJson(writer, value.manage)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppPermissionResponse").append(')')
    }
}
