/*
 * Converts WidgetMediaAlbumResponse to and from a JSON object with the keys title, description and
 * location, all handled by one shared nullable String adapter. Reading walks the object key by key
 * and matches each name against a fixed option list. For a repeated key, the last value seen wins,
 * and unknown keys are skipped. Writing emits all three names in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetMediaAlbumResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetMediaAlbumResponse>() {
  /**
   * Each name's position here is the index that selectName returns, so this list must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "location")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  public override fun toString(): String = "GeneratedJsonAdapter(WidgetMediaAlbumResponse)"

  public override fun fromJson(reader: JsonReader): WidgetMediaAlbumResponse {
    var title: String? = null
    var description: String? = null
    var location: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null and an absent key both leave the field null, so {"title":null} and {}
        // produce the same object.
        0 -> title = this.nullableStringAdapter.fromJson(reader)
        1 -> description = this.nullableStringAdapter.fromJson(reader)
        2 -> location = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WidgetMediaAlbumResponse(
        title = title,
        description = description,
        location = location
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WidgetMediaAlbumResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // Whether a null title shows up in the output as null or is dropped depends on the writer's
    // serializeNulls setting.
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("location")
    this.nullableStringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
