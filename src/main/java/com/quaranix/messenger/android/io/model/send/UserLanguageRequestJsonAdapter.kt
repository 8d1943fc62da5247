/*
 * Maps UserLanguageRequest to and from a JSON object with one required string field, "language";
 * fromJson scans the object key by key and toJson always writes that single field.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLanguageRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserLanguageRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("language")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "language"
    )

    override fun fromJson(reader: JsonReader): UserLanguageRequest {
        reader.beginObject()
        var langauge: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (only 0 here) or -1 for any other key,
            // whose name and value are skipped so unknown fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    langauge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "language",
                        "language",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // If the key appeared more than once, the last value wins; if it never appeared,
        // missingProperty throws instead of building an object.
        return UserLanguageRequest(
            language = langauge ?: throw Util.missingProperty("language", "language", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserLanguageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserLanguageRequest)"
}
