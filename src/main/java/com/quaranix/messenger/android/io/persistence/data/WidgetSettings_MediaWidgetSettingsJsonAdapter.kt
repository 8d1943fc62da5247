/*
 * Converts MediaWidgetSettings to and from a JSON object whose three keys are all required.
 * fromJson hands hideMobile, album and media to their delegate adapters and fails if any of them
 * is null or absent. toJson writes the same three keys in the same order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.WidgetMediaAlbumResponse
import com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WidgetSettings_MediaWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.MediaWidgetSettings>() {
  private val options: Options = Options.of("hideMobile", "album", "media")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hideMobile")

  private val widgetMediaAlbumResponseAdapter: JsonAdapter<WidgetMediaAlbumResponse> =
      moshi.adapter(WidgetMediaAlbumResponse::class.java, emptySet(), "album")

  /**
   * Types.newParameterizedType builds the List<WidgetMediaFileResponse> type, so Moshi returns one
   * adapter for the whole list, which reads and writes a JSON array of file objects.
   */
  private val listOfWidgetMediaFileResponseAdapter:
      JsonAdapter<List<WidgetMediaFileResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetMediaFileResponse::class.java),
      emptySet(), "media")

  override fun toString(): String = "GeneratedJsonAdapter(WidgetSettings.MediaWidgetSettings)"

  override fun fromJson(reader: JsonReader): WidgetSettings.MediaWidgetSettings {
    var hideMobile: Boolean? = null
    var album: WidgetMediaAlbumResponse? = null
    var media: List<WidgetMediaFileResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Names outside the three options give -1 and are skipped with their values, so extra keys
      // in stored JSON do no harm.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for any of the three keys throws at once through unexpectedNull, while the
        // object is still being read.
        0 -> hideMobile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideMobile",
            "hideMobile", reader)
        1 -> album = widgetMediaAlbumResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("album",
            "album", reader)
        2 -> media = listOfWidgetMediaFileResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("media", "media", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and missingProperty throws only after
    // endObject; for example, an object without album fails here even when hideMobile and media
    // were valid.
    return WidgetSettings.MediaWidgetSettings(
        hideMobile = hideMobile ?: throw Util.missingProperty("hideMobile", "hideMobile", reader),
        album = album ?: throw Util.missingProperty("album", "album", reader),
        media = media ?: throw Util.missingProperty("media", "media", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: WidgetSettings.MediaWidgetSettings?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("hideMobile")
    booleanAdapter.toJson(writer, `value_`.hideMobile)
    writer.name("album")
    widgetMediaAlbumResponseAdapter.toJson(writer, `value_`.album)
    writer.name("media")
    listOfWidgetMediaFileResponseAdapter.toJson(writer, `value_`.media)
    writer.endObject()
  }
}
