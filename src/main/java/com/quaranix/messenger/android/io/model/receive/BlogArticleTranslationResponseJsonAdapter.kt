/*
 * Reads and writes a BlogArticleTranslationResponse as a JSON object holding one string,
 * languageKey. fromJson walks the object's names, keeps the value for the one known name and skips
 * every other name, then builds the response. It fails if the key was absent or null. toJson
 * writes the same single name back.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlogArticleTranslationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlogArticleTranslationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "languageKey"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "languageKey")

    override fun fromJson(reader: JsonReader): BlogArticleTranslationResponse {
        var languageKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, so 0 means languageKey and -1 means
            // any other name; both the name and the value of an unknown member are skipped so the
            // reader lands on the next member.
            when (reader.selectName(options)) {
                0 -> languageKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("languageKey", "languageKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlogArticleTranslationResponse(
            languageKey = languageKey ?: throw Util.missingProperty("languageKey", "languageKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BlogArticleTranslationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languageKey")
        stringAdapter.toJson(writer, value.languageKey)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BlogArticleTranslationResponse")
        append(')')
    }
}
