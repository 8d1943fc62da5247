/*
 * Reads and writes the upload response JSON with Moshi's streaming API. fromJson collects the
 * three strings into nullable locals. It fails at once on an explicit JSON null, and after the
 * object ends it fails on any key that never appeared. toJson writes the keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for UploadResponse
 */
class UploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("uid", "groupId", "contentType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

    override fun fromJson(reader: JsonReader): UploadResponse {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required field throws through unexpectedNull instead of
                // being stored, because UploadResponse cannot hold null.
                0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)

                1 -> result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)

                2 -> result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)

                -1 -> {
                    // Unknown keys are skipped by both name and value, so the next selectName
                    // starts on a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent leaves its local null, so missingProperty throws here; for example
        // {"uid":"a","groupId":"b"} fails on contentType.
        return UploadResponse(
            result0 ?: throw Util.missingProperty("uid", "uid", reader),
            result1 ?: throw Util.missingProperty("groupId", "groupId", reader),
            result2 ?: throw Util.missingProperty("contentType", "contentType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)

        writer.name("groupId")
        stringAdapter.toJson(writer, value.groupId)

        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UploadResponse)"
    }
}
