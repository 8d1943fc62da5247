/*
 * Converts a JSON object to and from HeadlineWidgetSettingsResponse, where _hideMobile and text
 * are optional and _headline is required. fromJson scans the keys into local variables and
 * constructs the object after endObject. A missing or JSON-null _hideMobile or text simply stays
 * null, while _headline fails with an unexpected-null error if present as null and with a
 * missing-property error if absent. The nested headline object is parsed and written by the
 * adapter Moshi supplies for HeadlineResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [HeadlineWidgetSettingsResponse].
 */
@Suppress("PropertyName")
class HeadlineWidgetSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeadlineWidgetSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "text",
      "_headline")

  /**
   * The boxed Boolean class is requested so the adapter accepts and yields null instead of
   * requiring true or false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val headlineResponseAdapter: JsonAdapter<HeadlineResponse> =
      moshi.adapter(HeadlineResponse::class.java, emptySet(), "_headline")

  override fun fromJson(reader: JsonReader): HeadlineWidgetSettingsResponse {
    var _hideMobile: Boolean? = null
    var text: String? = null
    var _headline: HeadlineResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> _headline = headlineResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("_headline", "_headline", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is skipped along with its value, so unrecognised fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HeadlineWidgetSettingsResponse(
        _hideMobile = _hideMobile,
        text = text,
        _headline = _headline ?: throw Util.missingProperty("_headline", "_headline", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HeadlineWidgetSettingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_hideMobile")
    // A null _hideMobile or text is written as a null value, so whether its name appears in the
    // output depends on the writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value._hideMobile)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("_headline")
    headlineResponseAdapter.toJson(writer, value._headline)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("HeadlineWidgetSettingsResponse").append(')') }
}
