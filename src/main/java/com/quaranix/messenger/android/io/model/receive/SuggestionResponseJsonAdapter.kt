/*
 * Maps a JSON object's text key to SuggestionResponse and back through Moshi's streaming API.
 * fromJson scans the object once, stores text when selectName reports index 0, and skips every
 * other name together with its value. Because text is nullable, there is no missing-key or null
 * check. toJson writes the key every time, as null when text is null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuggestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): SuggestionResponse {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"text":"hi","x":[1]} gives SuggestionResponse("hi"), with x and its
                // array skipped.
                0 ->
                    text = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key and a JSON null both give text = null.
        return SuggestionResponse(
            text = text
        )
    }

    /**
     * Throws on a null value; nullSafe() makes the adapter write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: SuggestionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionResponse)"
}
