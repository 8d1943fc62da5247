/*
 * Maps PreviewStatusResponse to and from a JSON object holding only status, the same shape that
 * PreviewStatusContentJsonAdapter handles. Moshi's adapter for PreviewStatus converts the enum
 * itself. Other keys are skipped on read, and a null or missing status throws.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreviewStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreviewStatusResponse>() {
    /**
     * Single-entry option table: index 0 is "status", and -1 means an unknown name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")
    private val previewStatusAdapter: JsonAdapter<PreviewStatus> =
        moshi.adapter(PreviewStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PreviewStatusResponse {
        reader.beginObject()
        var status: PreviewStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of being stored.
                0 -> status = previewStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader
                )
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreviewStatusResponse(status = status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value: PreviewStatusResponse?) {
        if (value == null) {
            // Callers that need to write a null response must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        previewStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreviewStatusResponse)"
}
