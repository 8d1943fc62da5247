/*
 * Converts ExternalFileMetaDataResponse to and from a one-field JSON object. fromJson reads names
 * until the object ends and skips every key except webViewLink. A missing webViewLink yields null,
 * because the constructor is called directly with whatever was read. toJson throws on a null value
 * and otherwise writes the single webViewLink entry.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExternalFileMetaDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExternalFileMetaDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("webViewLink")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "webViewLink")

    override fun fromJson(reader: JsonReader): ExternalFileMetaDataResponse {
        var webViewLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears more than once, each read overwrites the last, so the final
                // value wins.
                0 -> webViewLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested objects or arrays whole, so unknown keys may hold
                    // any JSON shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExternalFileMetaDataResponse(webViewLink = webViewLink)
    }

    override fun toJson(writer: JsonWriter, value: ExternalFileMetaDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webViewLink")
        nullableStringAdapter.toJson(writer, value.webViewLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExternalFileMetaDataResponse)"
}
