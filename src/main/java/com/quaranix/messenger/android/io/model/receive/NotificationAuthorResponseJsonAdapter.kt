/*
 * Converts between JSON objects and NotificationAuthorResponse with Moshi, mapping the plain JSON
 * keys to the author-prefixed Kotlin properties. fromJson matches each key by index against
 * options and hands its value to one of two nested adapters. It builds the object only after the
 * whole JSON object has been read. toJson writes the same six keys back in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [NotificationAuthorResponse]; every property is required and non-null.
 */
public class NotificationAuthorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationAuthorResponse>() {
  /**
   * Each name's position in this list is the branch number in fromJson's when, so reordering the
   * list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName", "displayNameInitials", "slug",
      "color", "imageUrls")

  /**
   * One String adapter serves all five string keys; the "id" argument is only the field name Moshi
   * uses in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val imageUrlsAdapter: JsonAdapter<ImageUrls> = moshi.adapter(ImageUrls::class.java,
      emptySet(), "imageUrls")

  public override fun toString(): String = "GeneratedJsonAdapter(NotificationAuthorResponse)"

  /**
   * A key that is present with a JSON null fails at once through unexpectedNull, while a key that
   * is absent fails after endObject through missingProperty; a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): NotificationAuthorResponse {
    var id: String? = null
    var displayName: String? = null
    var displayNameInitials: String? = null
    var slug: String? = null
    var color: String? = null
    var imageUrls: ImageUrls? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> displayName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayName", "displayName", reader)
        2 -> displayNameInitials = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayNameInitials", "displayNameInitials", reader)
        3 -> slug = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("slug", "slug", reader)
        4 -> color = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("color", "color", reader)
        5 -> imageUrls = imageUrlsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("imageUrls", "imageUrls", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the next selectName would land on a
          // value instead of a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a","slug":"s"} fails here with a missing-property error for
    // "displayName", the first unset property in argument order.
    return NotificationAuthorResponse(
        authorId = id ?:
            throw Util.missingProperty("id", "id", reader),
        authorDisplayName = displayName ?:
            throw Util.missingProperty("displayName", "displayName", reader),
        authorDisplayNameInitials = displayNameInitials ?:
            throw Util.missingProperty("displayNameInitials", "displayNameInitials", reader),
        authorSlug = slug ?:
            throw Util.missingProperty("slug", "slug", reader),
        authorColor = color ?:
            throw Util.missingProperty("color", "color", reader),
        authorImageUrls = imageUrls ?:
            throw Util.missingProperty("imageUrls", "imageUrls", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationAuthorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Output key order is fixed by these calls and does not depend on the key order of any JSON
    // that was read.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.authorId)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.authorDisplayName)
    writer.name("displayNameInitials")
    stringAdapter.toJson(writer, value_.authorDisplayNameInitials)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.authorSlug)
    writer.name("color")
    stringAdapter.toJson(writer, value_.authorColor)
    writer.name("imageUrls")
    imageUrlsAdapter.toJson(writer, value_.authorImageUrls)
    writer.endObject()
  }
}
