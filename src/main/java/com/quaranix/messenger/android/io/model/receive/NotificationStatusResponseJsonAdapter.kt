/*
 * Reads and writes NotificationStatusResponse as a JSON object with two required properties,
 * unseen and unclicked. Both are parsed with the same UnseenOrUnClickedResponse adapter, obtained
 * once from the constructor's Moshi instance. fromJson scans the keys, skips unknown ones and
 * stores each known value in a nullable local. After endObject it builds the response, so an
 * absent key throws a missing-property error. toJson writes both properties in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationStatusResponse>() {
    /**
     * Position decides the branch: "unseen" is 0 and "unclicked" is 1, while any other key gives
     * -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unseen", "unclicked")

    /**
     * Typed as non-null and shared by both properties.
     */
    private val unseenOrUnClickedResponseAdapter:
            JsonAdapter<UnseenOrUnClickedResponse> = moshi.adapter(UnseenOrUnClickedResponse::class.java, emptySet(), "unseen")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationStatusResponse)"

    override fun fromJson(reader: JsonReader): NotificationStatusResponse {
        var unseen: UnseenOrUnClickedResponse? = null
        var unclicked: UnseenOrUnClickedResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    unseen = unseenOrUnClickedResponseAdapter.fromJson(reader)
                    // A JSON null for unseen fails here, straight away. This is a different error
                    // from the missing-property one thrown later when the key is absent.
                    if (unseen == null) {
                        throw Util.unexpectedNull("unseen", "unseen",
                            reader)
                    }
                }

                1 -> {
                    unclicked = unseenOrUnClickedResponseAdapter.fromJson(reader)
                    if (unclicked == null) {
                        throw Util.unexpectedNull("unclicked", "unclicked",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // If both keys are missing, the error names unseen, because it is checked first.
        return NotificationStatusResponse(
            unseen = unseen ?: throw Util.missingProperty("unseen", "unseen", reader),
            unclicked = unclicked ?: throw Util.missingProperty("unclicked", "unclicked",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationStatusResponse?) {
        // A null input throws; wrap this adapter with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unseen")
        unseenOrUnClickedResponseAdapter.toJson(writer, value.unseen)
        writer.name("unclicked")
        unseenOrUnClickedResponseAdapter.toJson(writer, value.unclicked)
        writer.endObject()
    }
}
