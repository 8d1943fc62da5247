/*
 * Reads and writes BookmarkingWidgetSettings as a JSON object with the keys hideMobile, title and
 * bookmarks, using Moshi. fromJson walks the object once, matches each key against options and
 * hands each value to a per-type adapter. When hideMobile was present it calls the plain
 * constructor; when it was absent it uses a reflected Kotlin defaults constructor, cached in
 * constructorRef. toJson writes all three keys in a fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WidgetSettings_BookmarkingWidgetSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetSettings.BookmarkingWidgetSettings>() {
  @Volatile
  private var constructorRef: Constructor<WidgetSettings.BookmarkingWidgetSettings>? = null

  /**
   * The index order here must match the when branches in fromJson: 0 is hideMobile, 1 is title and
   * 2 is bookmarks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "title", "bookmarks")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hideMobile")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
  private val listOfBookmarkAdapter: JsonAdapter<List<Bookmark>> = moshi.adapter(Types.newParameterizedType(List::class.java, Bookmark::class.java), emptySet(), "bookmarks")

  public override fun fromJson(reader: JsonReader): WidgetSettings.BookmarkingWidgetSettings {
    // This is only a placeholder: if hideMobile is absent, its bit stays set in mask and the
    // constructor default replaces this value.
    var hideMobile: Boolean? = false
    // Bit 0 is cleared once hideMobile was read; otherwise the constructor's default applies.
    var mask = -1
    var title: String? = null
    var bookmarks: List<Bookmark>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for bookmarks fails here, while a missing key fails later, at
        // construction.
        2 -> bookmarks = listOfBookmarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarks", "bookmarks", reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 0 of -1 gives -2 (0xfffffffe), so equality means hideMobile was read and no
    // default is needed.
    if (mask == 0xfffffffe.toInt()) {
      return WidgetSettings.BookmarkingWidgetSettings(
          hideMobile = hideMobile as Boolean,
          title = title,
          bookmarks = bookmarks ?: throw Util.missingProperty("bookmarks", "bookmarks", reader),
      )
    } else {
      // The parameter list mirrors the three properties plus the Int mask and the marker that the
      // defaults constructor expects; the trailing null passed to newInstance fills the marker
      // slot.
      val localConstructor: Constructor<WidgetSettings.BookmarkingWidgetSettings> = this.constructorRef
          ?: WidgetSettings.BookmarkingWidgetSettings::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType,
              String::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          hideMobile,
          title,
          bookmarks ?: throw Util.missingProperty("bookmarks", "bookmarks", reader),
          mask,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: WidgetSettings.BookmarkingWidgetSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, value.hideMobile)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("bookmarks")
    listOfBookmarkAdapter.toJson(writer, value.bookmarks)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(" + "WidgetSettings.BookmarkingWidgetSettings" + ")"
}
