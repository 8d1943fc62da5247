/*
 * Converts TextWidgetSettingsResponse to and from a JSON object keyed by "_hideMobile" and
 * "md_text", passing each value to a nullable Boolean or String adapter taken from Moshi at
 * construction. Reading applies no defaults, so a key missing from the input leaves that property
 * null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class TextWidgetSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TextWidgetSettingsResponse>() {
    /**
     * Index order here is what selectName returns, 0 for "_hideMobile" and 1 for "md_text", which
     * the when branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "md_text")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "_hideMobile"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "md_text"
    )

    override fun fromJson(reader: JsonReader): TextWidgetSettingsResponse {
        var _hideMobile: Boolean? = null
        var md_text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> md_text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other key, such as {"extra": 5}, has both its name and value consumed,
                    // so the loop moves on to the next pair.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TextWidgetSettingsResponse(
            _hideMobile = _hideMobile,
            md_text = md_text
        )
    }

    override fun toJson(writer: JsonWriter, value: TextWidgetSettingsResponse?) {
        // A null value throws NullPointerException before anything is written; after that both
        // names are written in this fixed order.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_hideMobile")
        nullableBooleanAdapter.toJson(writer, value?._hideMobile)
        writer.name("md_text")
        nullableStringAdapter.toJson(writer, value?.md_text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextWidgetSettingsResponse)"
}
