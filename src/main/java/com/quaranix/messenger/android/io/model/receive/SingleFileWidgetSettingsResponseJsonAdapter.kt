/*
 * Converts a JSON object to a SingleFileWidgetSettingsResponse and back. fromJson reads keys in
 * any order by matching them against options and keeps each value in a local. It skips unknown
 * keys, then builds the object, throwing if _fileId or _senderId was null or absent. toJson writes
 * all eight keys in one fixed order, including optional ones whose value is null. The three
 * delegate adapters come from the given Moshi instance and serve both directions.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleFileWidgetSettingsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleFileWidgetSettingsResponse>() {
  /**
   * Each name's index here is its case number in fromJson's when, so reordering this list without
   * the cases would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "_hideDate",
      "_hideSender", "_hidePreview", "_hideDownload", "_fileId", "_senderId", "title")

  /**
   * The boxed Boolean type lets a JSON null be read as null for all five hide flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  /**
   * Serves the two required ids; fromJson turns a null result into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_fileId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): SingleFileWidgetSettingsResponse {
    // Locals start as null, so after the loop a null id means its key never appeared; for optional
    // fields, null and absent end up the same.
    var _hideMobile: Boolean? = null
    var _hideDate: Boolean? = null
    var _hideSender: Boolean? = null
    var _hidePreview: Boolean? = null
    var _hideDownload: Boolean? = null
    var _fileId: String? = null
    var _senderId: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name, or -1 if the name is not in options; for
      // example, the key "title" gives 7.
      when (reader.selectName(options)) {
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> _hideDate = nullableBooleanAdapter.fromJson(reader)
        2 -> _hideSender = nullableBooleanAdapter.fromJson(reader)
        3 -> _hidePreview = nullableBooleanAdapter.fromJson(reader)
        4 -> _hideDownload = nullableBooleanAdapter.fromJson(reader)
        // An explicit JSON null for an id throws here, before any object is built.
        5 -> _fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_fileId",
            "_fileId", reader)
        6 -> _senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_senderId",
            "_senderId", reader)
        7 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins; a missing id throws through
    // missingProperty.
    return SingleFileWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        _hideDate = _hideDate,
        _hideSender = _hideSender,
        _hidePreview = _hidePreview,
        _hideDownload = _hideDownload,
        _fileId = _fileId ?: throw Util.missingProperty("_fileId", "_fileId", reader),
        _senderId = _senderId ?: throw Util.missingProperty("_senderId", "_senderId", reader),
        title = title
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SingleFileWidgetSettingsResponse?) {
    // Null input is refused, so callers that need to write null must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    // Null optional values go through the nullable adapters instead of causing an error.
    nullableBooleanAdapter.toJson(writer, value_._hideMobile)
    writer.name("_hideDate")
    nullableBooleanAdapter.toJson(writer, value_._hideDate)
    writer.name("_hideSender")
    nullableBooleanAdapter.toJson(writer, value_._hideSender)
    writer.name("_hidePreview")
    nullableBooleanAdapter.toJson(writer, value_._hidePreview)
    writer.name("_hideDownload")
    nullableBooleanAdapter.toJson(writer, value_._hideDownload)
    writer.name("_fileId")
    stringAdapter.toJson(writer, value_._fileId)
    writer.name("_senderId")
    stringAdapter.toJson(writer, value_._senderId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * 54 is only the starting capacity of the buffer for this label.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SingleFileWidgetSettingsResponse").append(')')
  }
}
