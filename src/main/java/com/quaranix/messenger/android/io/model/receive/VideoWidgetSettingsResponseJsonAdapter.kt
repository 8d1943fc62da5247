/*
 * Converts between JSON objects and VideoWidgetSettingsResponse for Moshi. All four fields are
 * nullable, so fromJson never throws for a missing or null key. It fills whichever of the four
 * keys appear and leaves the rest null, so {} produces an object holding four nulls. toJson writes
 * the four keys in a fixed order through two shared delegate adapters.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoWidgetSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoWidgetSettingsResponse>() {

    /**
     * The order sets indices 0 to 3, which the when in fromJson uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "_hideMobile",
            "_url",
            "title",
            "description")

    /**
     * Boxed Boolean, so _hideMobile can be null as well as true or false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

    /**
     * Serves _url, title and description alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_url")

    override fun fromJson(reader: JsonReader): VideoWidgetSettingsResponse {
        var _hideMobile: Boolean? = null
        var _url: String? = null
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlike the other adapters, no branch here checks for null, and a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> _url = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                else -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoWidgetSettingsResponse(
                _hideMobile = _hideMobile,
                _url = _url,
                title = title,
                description = description)
    }

    override fun toJson(writer: JsonWriter, value: VideoWidgetSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_hideMobile")
        // A null _hideMobile is written through nullValue, which Moshi's writer omits along with
        // its name unless serializeNulls is set.
        nullableBooleanAdapter.toJson(writer, value._hideMobile)
        writer.name("_url")
        nullableStringAdapter.toJson(writer, value._url)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * The 49-character string fits the initial capacity of 50.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("VideoWidgetSettingsResponse").append(')')
    }
}
