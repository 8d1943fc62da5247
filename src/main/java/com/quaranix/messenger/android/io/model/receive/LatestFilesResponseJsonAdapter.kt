/*
 * Converts between LatestFilesResponse values and JSON objects with "app" and "documents" keys. It
 * reads the keys in any order and writes them in a fixed order. Each field has its own delegate
 * adapter, taken once from the Moshi instance at construction. fromJson gathers values into local
 * variables before building the object, so a response missing either key fails instead of yielding
 * a partial result.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LatestFilesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LatestFilesResponse>() {

    /**
     * The order of keys here fixes the indices matched in fromJson: "app" is 0 and "documents" is
     * 1.
     */
    private val options = JsonReader.Options.of("app", "documents")

    private val appResponseAdapter: JsonAdapter<AppResponse> =
        moshi.adapter(AppResponse::class.java, emptySet(), "app")

    private val listOfFileDetailsAdapter = moshi.adapter<List<FileDetails>>(
        Types.newParameterizedType(List::class.java, FileDetails::class.java),
        emptySet(), "documents"
    )

    override fun fromJson(reader: JsonReader): LatestFilesResponse {
        reader.beginObject()
        var app: AppResponse? = null
        var documents: List<FileDetails>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for an unknown name and leaves it unconsumed, so both skipName
            // and skipValue are needed; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> app = appResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "app",
                    "app",
                    reader
                )
                1 -> documents = listOfFileDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "documents",
                    "documents",
                    reader
                )
            }
        }
        reader.endObject()
        // A key that never appeared is reported only here, after endObject, while an explicit JSON
        // null was already rejected inside the loop.
        return LatestFilesResponse(
            app = app ?: throw Util.missingProperty("app", "app", reader),
            documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LatestFilesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        appResponseAdapter.toJson(writer, value_.app)
        writer.name("documents")
        listOfFileDetailsAdapter.toJson(writer, value_.documents)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LatestFilesResponse)"
}
