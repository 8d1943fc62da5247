/*
 * Converts BookmarkingWidgetSettingsResponse to and from JSON with Moshi. Unlike the widget
 * adapter, only _bookmarks is required. _hideMobile and _title accept JSON null or absence and
 * then end up null, while the list must be present and non-null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.Bookmark
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE
 */
public class BookmarkingWidgetSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookmarkingWidgetSettingsResponse>() {
  /**
   * The branches 0 to 2 in fromJson follow this order, so reordering these names requires
   * renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "_title",
      "_bookmarks")

  /**
   * javaObjectType asks for boxed Boolean, so a JSON null reads as null instead of failing the way
   * a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_title")

  private val listOfBookmarkAdapter: JsonAdapter<List<Bookmark>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Bookmark::class.java), emptySet(),
      "_bookmarks")

  /**
   * For {"_bookmarks":[]} the result has a null flag, a null title and an empty list.
   * {"_title":"x"} throws a missing _bookmarks error after the loop. {"_bookmarks":null} throws at
   * once.
   */
  public override fun fromJson(reader: JsonReader): BookmarkingWidgetSettingsResponse {
    var _hideMobile: Boolean? = null
    var _title: String? = null
    var _bookmarks: List<Bookmark>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> _title = nullableStringAdapter.fromJson(reader)
        2 -> _bookmarks = listOfBookmarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_bookmarks",
            "_bookmarks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value lets fields this class does not model pass without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookmarkingWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        _title = _title,
        _bookmarks = _bookmarks ?: throw Util.missingProperty("_bookmarks", "_bookmarks",
            reader)
    )
  }

  /**
   * Null flag and title are handed to their nullable adapters, but the whole value itself must not
   * be null.
   */
  public override fun toJson(writer: JsonWriter, value: BookmarkingWidgetSettingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    nullableBooleanAdapter.toJson(writer, value._hideMobile)
    writer.name("_title")
    nullableStringAdapter.toJson(writer, value._title)
    writer.name("_bookmarks")
    listOfBookmarkAdapter.toJson(writer, value._bookmarks)
    writer.endObject()
  }

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("BookmarkingWidgetSettingsResponse").append(')') }
}
