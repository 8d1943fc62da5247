/*
 * Reads and writes WidgetImageResponse as a JSON object holding id and senderId. Both fields share
 * one string adapter taken from the Moshi instance. fromJson collects them into nullable locals in
 * any key order, and only after endObject checks that each was present before building the model.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetImageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetImageResponse>() {
    /**
     * Positions 0 and 1 must line up with the when branches below, because reordering one without
     * the other swaps the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "senderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WidgetImageResponse").append(')') }

    override fun fromJson(reader: JsonReader): WidgetImageResponse {
        var id: String? = null
        var senderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id":"a","x":[1],"senderId":"b"}, the key "x" gives -1 and is skipped, which
            // yields id a and senderId b.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId",
                        "senderId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName has consumed the unknown name, skipValue drops its whole
                    // value, even a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both fields are absent, id is checked first, so the error names id.
        return WidgetImageResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetImageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("senderId")
        stringAdapter.toJson(writer, value.senderId)
        writer.endObject()
    }
}
