/*
 * Converts SenderItemResponse to and from a JSON object. fromJson reads each known key into its
 * own nullable local while scanning the object, then builds the response after the object ends,
 * failing if a required field never appeared. toJson writes every field in one fixed order. The
 * per-type adapters are fetched from the Moshi instance once, at construction, and both directions
 * share them.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SenderItemResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<SenderItemResponse>() {

  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson must
   * use the same positions; for example, "public" is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "slug",
    "created",
    "modified",
    "displayName",
    "displayNameInitials",
    "color",
    "public",
    "imageUrls",
    "typeName",
    "externalWorkspaceMember"
  )

  /**
   * Shared by id and slug, which may be neither missing nor null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "id"
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    Long::class.java,
    emptySet(),
    "created"
  )

  /**
   * Used for displayName, displayNameInitials, color and typeName, which all accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "displayName"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java,
    emptySet(),
    "public"
  )

  private val imageUrlsAdapter: JsonAdapter<ImageUrls> = moshi.adapter(
    ImageUrls::class.java,
    emptySet(),
    "imageUrls"
  )

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be read as null here, unlike
   * with booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType,
    emptySet(),
    "externalWorkspaceMember"
  )

  override fun fromJson(reader: JsonReader): SenderItemResponse {
    // Every local starts as null, so after the loop a null still means the key never appeared. If
    // a key appears twice, the later value overwrites the earlier one.
    var id: String? = null
    var slug: String? = null
    var created: Long? = null
    var modified: Long? = null
    var displayName: String? = null
    var displayNameInitials: String? = null
    var color: String? = null
    var public_: Boolean? = null
    var imageUrls: ImageUrls? = null
    var typeName: String? = null
    var externalWorkspaceMember: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null fails here at once. This error is separate
        // from the missing-property error thrown after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "id", "id", reader
        )

        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "slug", "slug", reader
        )

        2 -> created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "created", "created", reader
        )

        3 -> modified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "modified", "modified", reader
        )

        // An optional field stays null both when its value is JSON null and when its key is
        // absent.
        4 -> displayName = nullableStringAdapter.fromJson(reader)

        5 -> displayNameInitials = nullableStringAdapter.fromJson(reader)

        6 -> color = nullableStringAdapter.fromJson(reader)

        7 -> public_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "public_", "public", reader
        )

        8 -> imageUrls = imageUrlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "imageUrls", "imageUrls", reader
        )

        9 -> typeName = nullableStringAdapter.fromJson(reader)

        10 -> externalWorkspaceMember = nullableBooleanAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next key.
          // Unknown keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields that were never read throw a missing-property error here. Optional fields
    // pass through as they are, null included.
    return SenderItemResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
      created = created ?: throw Util.missingProperty("created", "created", reader),
      modified = modified ?: throw Util.missingProperty("modified", "modified", reader),
      displayName = displayName,
      displayNameInitials = displayNameInitials,
      color = color,
      public = public_ ?: throw Util.missingProperty("public_", "public", reader),
      imageUrls = imageUrls ?: throw Util.missingProperty("imageUrls", "imageUrls", reader),
      typeName = typeName,
      externalWorkspaceMember = externalWorkspaceMember
    )
  }

  /**
   * A null value is rejected outright instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SenderItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as options, and each field goes through the adapter that
    // fromJson uses to read it.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("modified")
    longAdapter.toJson(writer, value_.modified)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("displayNameInitials")
    nullableStringAdapter.toJson(writer, value_.displayNameInitials)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("public")
    booleanAdapter.toJson(writer, value_.public)
    writer.name("imageUrls")
    imageUrlsAdapter.toJson(writer, value_.imageUrls)
    writer.name("typeName")
    nullableStringAdapter.toJson(writer, value_.typeName)
    writer.name("externalWorkspaceMember")
    nullableBooleanAdapter.toJson(writer, value_.externalWorkspaceMember)
    writer.endObject()
  }

  /**
   * Fixed label returned whenever this adapter is printed.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(SenderItemResponse)"
  }
}
