/*
 * Converts between a JSON object and WebSocketPreviewStatusResponse, passing the single "content"
 * field to the adapter Moshi supplies for PreviewStatusContent. fromJson walks the object's names,
 * keeps the last "content" value, skips every other name, and throws when content is null or
 * absent; toJson writes that one field back.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebSocketPreviewStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketPreviewStatusResponse>() {
    /**
     * selectName returns 0 for "content", the only entry, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val previewStatusContentAdapter: JsonAdapter<PreviewStatusContent> =
        moshi.adapter(PreviewStatusContent::class.java, emptySet(), "content")

    public override fun fromJson(reader: JsonReader): WebSocketPreviewStatusResponse {
        var content: PreviewStatusContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here throws at once, so content can only still be null after the
                // loop if the key never appeared; a repeated key overwrites the earlier value.
                0 -> content = this.previewStatusContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the missing-property throw therefore means the object had no "content" key at
        // all, for example an empty object {}.
        return WebSocketPreviewStatusResponse(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WebSocketPreviewStatusResponse?) {
        // Null values are refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.previewStatusContentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(WebSocketPreviewStatusResponse)"
}
