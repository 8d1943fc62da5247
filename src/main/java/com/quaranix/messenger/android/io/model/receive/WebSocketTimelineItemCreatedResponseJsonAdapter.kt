/*
 * Parses and writes WebSocketTimelineItemCreatedResponse as a flat JSON object of three string
 * properties, all handled by one shared string adapter. fromJson collects each value into a
 * nullable local while scanning keys in any order, then builds the object after the closing brace.
 * A required value can fail in two distinct ways: a JSON null throws at once while reading, and a
 * missing key throws only after the object ends.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketTimelineItemCreatedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSocketTimelineItemCreatedResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "authorId",
        "token"
    )

    /**
     * One adapter serves id, authorId and token, since all three are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): WebSocketTimelineItemCreatedResponse? {
        reader.beginObject()

        var id: String? = null
        var authorId: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value throws through unexpectedNull here,
                    // without waiting for the end-of-object check.
                    id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    authorId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("authorId", "authorId", reader)
                }
                2 -> {
                    token = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local that is still null here means its key never appeared, and missingProperty
        // reports it. The checks run in declaration order, so a missing id is reported before the
        // others.
        return WebSocketTimelineItemCreatedResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            authorId = authorId ?: throw Util.missingProperty("authorId", "authorId", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WebSocketTimelineItemCreatedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("authorId")
        stringAdapter.toJson(writer, value.authorId)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketTimelineItemCreatedResponse)"
}
