/*
 * Converts ImageWidgetSettingsResponse to and from a JSON object with the names _hideMobile, _url,
 * _image and _linkTarget. Unlike the widget adapter, every field here is optional: a name may be
 * absent or null, and an empty object yields settings with all four values null. The nested _image
 * value is read and written by the adapter Moshi supplies for WidgetImageResponse, and unknown
 * names are skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageWidgetSettingsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ImageWidgetSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "_url",
      "_image", "_linkTarget")

  /**
   * Uses the boxed Boolean type so a null value can be read; the same adapter serves both
   * _hideMobile and _linkTarget.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_url")

  private val nullableWidgetImageResponseAdapter: JsonAdapter<WidgetImageResponse?> =
      moshi.adapter(WidgetImageResponse::class.java, emptySet(), "_image")

  override fun fromJson(reader: JsonReader): ImageWidgetSettingsResponse {
    // Absent and explicit null both leave a field null, so the resulting object cannot tell the
    // two apart.
    var _hideMobile: Boolean? = null
    var _url: String? = null
    var _image: WidgetImageResponse? = null
    var _linkTarget: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order given to options, so 3 is _linkTarget.
      when (reader.selectName(options)) {
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> _url = nullableStringAdapter.fromJson(reader)
        2 -> _image = nullableWidgetImageResponseAdapter.fromJson(reader)
        3 -> _linkTarget = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is still pending, so it is skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        _url = _url,
        _image = _image,
        _linkTarget = _linkTarget
        )
  }

  override fun toJson(writer: JsonWriter, value_: ImageWidgetSettingsResponse?) {
    // A null settings object is refused; only the fields inside may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    nullableBooleanAdapter.toJson(writer, value_._hideMobile)

    writer.name("_url")
    nullableStringAdapter.toJson(writer, value_._url)

    writer.name("_image")
    nullableWidgetImageResponseAdapter.toJson(writer, value_._image)

    writer.name("_linkTarget")
    nullableBooleanAdapter.toJson(writer, value_._linkTarget)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ImageWidgetSettingsResponse)"
}
