/*
 * Converts RelevantShareResponse to and from a JSON object with Moshi. The per-type adapters are
 * built once in the constructor. fromJson reads keys in any order into local variables and builds
 * the object only after endObject. toJson writes all seven keys in a fixed order. author and data
 * are required, so a null or absent value for either throws, while every other field accepts null
 * or absence.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.TimelineData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** {@see RelevantShareResponse } */
class RelevantShareResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelevantShareResponse>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson; reordering it would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "author",
        "recipient",
        "data",
        "unread",
        "stickyExpiry",
        "created",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "id",
    )

    private val senderItemResponseAdapter: JsonAdapter<SenderItemResponse> =
        moshi.adapter(
            SenderItemResponse::class.java,
            kotlin.collections.emptySet(),
            "author",
        )

    private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> =
        moshi.adapter(
            SenderItemResponse::class.java,
            kotlin.collections.emptySet(),
            "recipient",
        )

    private val timelineDataAdapter: JsonAdapter<TimelineData> =
        moshi.adapter(
            TimelineData::class.java,
            kotlin.collections.emptySet(),
            "data",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        kotlin.collections.emptySet(),
        "unread",
    )

    /**
     * Looked up under the label stickyExpiry but also reused for created; the boxed Long type lets
     * either field come back as null from a JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        kotlin.collections.emptySet(),
        "stickyExpiry",
    )

    override fun fromJson(reader: JsonReader): RelevantShareResponse {
        var _reader = reader
        _reader.beginObject()

        var id: String? = null
        var author: SenderItemResponse? = null
        var recipient: SenderItemResponse? = null
        var data: TimelineData? = null
        var unread: Boolean? = null
        var stickyExpiry: Long? = null
        var created: Long? = null

        // Each key overwrites its variable, so if a key appears twice the later value wins; keys
        // never seen leave their variable null.
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(_reader)
                }
                1 -> {
                    // An explicit JSON null for author fails here, reported at the reader's
                    // current path, rather than later as a missing property.
                    author = senderItemResponseAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull(
                            "author",
                            "author",
                            _reader,
                        )
                }
                2 -> {
                    recipient = nullableSenderItemResponseAdapter.fromJson(_reader)
                }
                3 -> {
                    // Same rule as author; the error names the property data_ while the JSON key
                    // is data.
                    data = timelineDataAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("data_", "data", _reader)
                }
                4 -> {
                    unread = nullableBooleanAdapter.fromJson(_reader)
                }
                5 -> {
                    stickyExpiry = nullableLongAdapter.fromJson(_reader)
                }
                6 -> {
                    created = nullableLongAdapter.fromJson(_reader)
                }
            }
        }
        _reader.endObject()

        // Absence is only detected here, after the whole object has been read. Example:
        // {"author":{...},"extra":1} skips extra, then throws missingProperty for data; adding
        // "data":{...} yields an object with id, recipient, unread, stickyExpiry and created all
        // null.
        return RelevantShareResponse(
            id = id,
            author = author ?: throw Util.missingProperty("author", "author", _reader),
            recipient = recipient,
            data = data ?: throw Util.missingProperty("data_", "data", _reader),
            unread = unread,
            stickyExpiry = stickyExpiry,
            created = created,
        )
    }

    override fun toJson(writer: JsonWriter, value: RelevantShareResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()

        // Null nullable fields are still passed to the writer as null; whether their names appear
        // in the output depends on the writer's serializeNulls setting.
        _writer.name("id")
        nullableStringAdapter.toJson(_writer, value.id)

        _writer.name("author")
        senderItemResponseAdapter.toJson(_writer, value.author)

        _writer.name("recipient")
        nullableSenderItemResponseAdapter.toJson(_writer, value.recipient)

        _writer.name("data")
        timelineDataAdapter.toJson(_writer, value.data)

        _writer.name("unread")
        nullableBooleanAdapter.toJson(_writer, value.unread)

        _writer.name("stickyExpiry")
        nullableLongAdapter.toJson(_writer, value.stickyExpiry)

        _writer.name("created")
        nullableLongAdapter.toJson(_writer, value.created)

        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RelevantShareResponse)"
}
