/*
 * Converts a JSON object to and from ImageUrls, where cover and avatar are both optional strings.
 * Parsing never fails for a missing or null key, since either case leaves the field null. Unknown
 * keys are skipped, and a repeated key keeps its last value.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JsonAdapter for [ImageUrls].
 */
@Suppress("PropertyName")
class ImageUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<ImageUrls>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cover", "avatar")

  /**
   * One nullable string adapter serves both cover and avatar.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cover")

  override fun fromJson(reader: JsonReader): ImageUrls {
    var cover: String? = null
    var avatar: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cover = nullableStringAdapter.fromJson(reader)
        1 -> avatar = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageUrls(
        cover = cover,
        avatar = avatar
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageUrls?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cover")
    // A null field is written through the nullable adapter, so whether its name appears depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.cover)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value.avatar)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ImageUrls").append(')') }
}
