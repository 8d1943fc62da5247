/*
 * Converts SharedEventData to and from JSON objects with Moshi. Each field's value goes through a
 * per-type adapter that is obtained once from the Moshi instance at construction. Reading accepts
 * keys in any order, matches them against a fixed name table and collects values in local
 * variables. The data class is built only after the object closes, so a required key that never
 * appeared can be detected. Writing emits all eight properties in declaration order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SharedEventDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SharedEventData>() {
  /**
   * The position in this table is the index that selectName returns, so the when branches in
   * fromJson must keep the same order; for example, "fullDay" is index 6 and is handled by branch
   * 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug",
      "startDate", "endDate", "imageUrls", "fullDay", "place")

  /**
   * Shared by all five required String fields, even though it was requested under the name id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The nullable adapters let imageUrls and place hold JSON null; an absent key also leaves them
   * null, because the constructor gets the untouched local.
   */
  private val nullableImageUrlsAdapter: JsonAdapter<ImageUrls?> =
      moshi.adapter(ImageUrls::class.java, emptySet(), "imageUrls")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "fullDay")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "place")

  override fun fromJson(reader: JsonReader): SharedEventData? {
    var id: String? = null
    var name: String? = null
    var slug: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var imageUrls: ImageUrls? = null
    var fullDay: Boolean? = null
    var place: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here with unexpectedNull, while a key that never
        // appears fails later with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        3 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        4 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "endDate", reader)
        5 -> imageUrls = nullableImageUrlsAdapter.fromJson(reader)
        6 -> fullDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullDay",
            "fullDay", reader)
        7 -> place = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the next hasNext/selectName would
          // land on this key's value instead of the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here means its key was absent; for {"id":"a"} the name check
    // throws first, since arguments are evaluated in order.
    return SharedEventData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        imageUrls = imageUrls,
        fullDay = fullDay ?: throw Util.missingProperty("fullDay", "fullDay", reader),
        place = place
    )
  }

  override fun toJson(writer: JsonWriter, value: SharedEventData?) {
    // A null instance is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("startDate")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value.endDate)
    writer.name("imageUrls")
    nullableImageUrlsAdapter.toJson(writer, value.imageUrls)
    writer.name("fullDay")
    booleanAdapter.toJson(writer, value.fullDay)
    writer.name("place")
    nullableStringAdapter.toJson(writer, value.place)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SharedEventData").append(')')
    }
}
