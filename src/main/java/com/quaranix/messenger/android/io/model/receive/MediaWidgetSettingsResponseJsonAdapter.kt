/*
 * Converts between JSON objects and MediaWidgetSettingsResponse through Moshi, resolving adapters
 * for the nullable Boolean, the album object and the media file list once at construction.
 * fromJson gathers the keys in any order and builds the object after the closing brace. album and
 * _media must be present and non-null, while _hideMobile may be null or absent. toJson writes all
 * three keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION",
  "DEPRECATION_ERROR",
  "unused",
  "USELESS_CAST",
  "RedundantVisibilityModifier",
)
public class MediaWidgetSettingsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaWidgetSettingsResponse>() {
  public override fun toString(): String = "GeneratedJsonAdapter(MediaWidgetSettingsResponse)"

  /**
   * The order of these names must match the index branches in fromJson: "_hideMobile" is 0,
   * "album" is 1 and "_media" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile","album","_media")
  /**
   * Requesting the boxed Boolean type gives an adapter that accepts JSON null, which matches the
   * nullable property.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")
  private val widgetMediaAlbumResponseAdapter: JsonAdapter<WidgetMediaAlbumResponse> =
      moshi.adapter(WidgetMediaAlbumResponse::class.java, emptySet(), "album")
  /**
   * The parameterized type carries the element class, so Moshi builds a list adapter that decodes
   * each entry as a WidgetMediaFileResponse.
   */
  private val listOfWidgetMediaFileResponseAdapter: JsonAdapter<List<WidgetMediaFileResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetMediaFileResponse::class.java), emptySet(),
      "_media")

  public override fun fromJson(reader: JsonReader): MediaWidgetSettingsResponse {
    var _hideMobile: Boolean? = null
    var album: WidgetMediaAlbumResponse? = null
    var _media: List<WidgetMediaFileResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check: an explicit null and a missing key both leave _hideMobile null.
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> album = widgetMediaAlbumResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("album", "album", reader)
        2 -> _media = listOfWidgetMediaFileResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("_media", "_media", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input such as {"album":{...},"_media":[]}, _hideMobile ends up null and the empty list
    // is accepted as is.
    return MediaWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        album = album ?: throw Util.missingProperty("album", "album", reader),
        _media = _media ?: throw Util.missingProperty("_media", "_media", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MediaWidgetSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null _hideMobile is passed to the nullable adapter, so whether the key appears as null in
    // the output depends on the writer's serializeNulls setting.
    writer.name("_hideMobile")
    nullableBooleanAdapter.toJson(writer, value_._hideMobile)
    writer.name("album")
    widgetMediaAlbumResponseAdapter.toJson(writer, value_.album)
    writer.name("_media")
    listOfWidgetMediaFileResponseAdapter.toJson(writer, value_._media)
    writer.endObject()
  }
}
