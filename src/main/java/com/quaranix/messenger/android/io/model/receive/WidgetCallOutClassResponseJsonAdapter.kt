/*
 * Converts between a JSON object and WidgetCallOutClassResponse using Moshi's streaming reader and
 * writer. fromJson matches keys through options, parses the value with a string adapter obtained
 * once from the Moshi instance, and builds the object only after the closing brace. toJson writes
 * the one field back.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetCallOutClassResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetCallOutClassResponse>() {
    /**
     * selectName returns the position of the matched name, so position 0 must stay alertClass to
     * match the when branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alertClass")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "alertClass")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WidgetCallOutClassResponse").append(')') }

    override fun fromJson(reader: JsonReader): WidgetCallOutClassResponse {
        var alertClass: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, and a repeated key overwrites the earlier value.
                0 -> alertClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertClass",
                        "alertClass", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Given {}, alertClass is still null here, so the missing-property error is thrown instead
        // of an object being built.
        return WidgetCallOutClassResponse(
            alertClass = alertClass ?: throw Util.missingProperty("alertClass", "alertClass",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetCallOutClassResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alertClass")
        stringAdapter.toJson(writer, value.alertClass)
        writer.endObject()
    }
}
