/*
 * Reads and writes PreviewStatusContent as a JSON object with one status key, and hands the enum
 * value to the PreviewStatus adapter that Moshi supplies. fromJson skips any other keys and throws
 * if status is null or absent; toJson rejects a null content object.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreviewStatusContentJsonAdapter(moshi: Moshi) : JsonAdapter<PreviewStatusContent>() {
    /**
     * selectName returns 0 for "status" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")
    private val previewStatusAdapter: JsonAdapter<PreviewStatus> =
        moshi.adapter(PreviewStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PreviewStatusContent {
        reader.beginObject()
        var status: PreviewStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If status appears twice, the later value wins.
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
        // An input such as {} reaches here with status still null and fails with a
        // missing-property error.
        return PreviewStatusContent(status = status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value: PreviewStatusContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        previewStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreviewStatusContent)"
}
