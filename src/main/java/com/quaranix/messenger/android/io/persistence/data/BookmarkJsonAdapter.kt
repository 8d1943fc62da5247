/*
 * Reads and writes a Bookmark as a JSON object with the keys url and title, and passes each value
 * through one String adapter taken from Moshi. fromJson accepts the keys in any order and skips
 * unknown ones. It builds the Bookmark only after the object closes.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for [Bookmark].
 */
public class BookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<Bookmark>() {
  /**
   * The indices match the when branches in fromJson: 0 is url and 1 is title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): Bookmark {
    var url: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, whereas a missing key fails only after
        // endObject.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its last value wins, and an absent key throws here.
    return Bookmark(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Bookmark?) {
    // A null value throws instead of writing JSON null, and nullSafe() wraps this adapter to
    // handle nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Bookmark)"
}
