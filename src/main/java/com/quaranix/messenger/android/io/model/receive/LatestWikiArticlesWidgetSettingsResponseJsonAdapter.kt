/*
 * Converts LatestWikiArticlesWidgetSettingsResponse to and from JSON using the underscore-prefixed
 * keys. Unlike the parent widget adapter, every field is nullable, so a missing key or an explicit
 * null simply leaves that field null and never throws. Writing emits all five keys, writing null
 * for unset fields.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LatestWikiArticlesWidgetSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LatestWikiArticlesWidgetSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "_appId",
      "_senderId", "_title", "_articleCount")

  /**
   * javaObjectType asks Moshi for the boxed Boolean adapter so that null can be read and written.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  /**
   * One string adapter serves _appId, _senderId and _title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_appId")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "_articleCount")

  override fun toString(): String =
      "GeneratedJsonAdapter(LatestWikiArticlesWidgetSettingsResponse)"

  override fun fromJson(reader: JsonReader): LatestWikiArticlesWidgetSettingsResponse {
    reader.beginObject()
    var _hideMobile: Boolean? = null
    var _appId: String? = null
    var _senderId: String? = null
    var _title: String? = null
    var _articleCount: Int? = null
    while (reader.hasNext()) {
      // Index order follows options: 0 is _hideMobile through 4 is _articleCount.
      when (reader.selectName(options)) {
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> _appId = nullableStringAdapter.fromJson(reader)
        2 -> _senderId = nullableStringAdapter.fromJson(reader)
        3 -> _title = nullableStringAdapter.fromJson(reader)
        // A non-integer number such as 2.5 is rejected by the Int adapter rather than rounded.
        4 -> _articleCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input {"_title":"News"} yields _title "News" and the other four fields null.
    return LatestWikiArticlesWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        _appId = _appId,
        _senderId = _senderId,
        _title = _title,
        _articleCount = _articleCount
    )
  }

  /**
   * Null input is rejected instead of being written as JSON null; wrapping with nullSafe allows
   * it.
   */
  override fun toJson(writer: JsonWriter, value: LatestWikiArticlesWidgetSettingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    nullableBooleanAdapter.toJson(writer, value._hideMobile)
    writer.name("_appId")
    nullableStringAdapter.toJson(writer, value._appId)
    writer.name("_senderId")
    nullableStringAdapter.toJson(writer, value._senderId)
    writer.name("_title")
    nullableStringAdapter.toJson(writer, value._title)
    writer.name("_articleCount")
    nullableIntAdapter.toJson(writer, value._articleCount)
    writer.endObject()
  }
}
