/*
 * Converts SearchFilterResponse to and from a JSON object whose four keys are all required.
 * fromJson matches keys against options. It fails on an explicit null through unexpectedNull as
 * soon as that value is read. It fails on a missing key through missingProperty only after
 * endObject. toJson writes id, created, modified and name in that order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** {@see SearchFilterResponse } */
class SearchFilterResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchFilterResponse>() {
    /**
     * Indices 0 to 3 returned by selectName follow this order and must stay aligned with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "created",
        "modified",
        "name",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "id",
    )

    /**
     * A primitive long adapter, looked up under the label created but reused for modified.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        kotlin.collections.emptySet(),
        "created",
    )

    override fun fromJson(reader: JsonReader): SearchFilterResponse {
        var _reader = reader
        _reader.beginObject()

        var id: String? = null
        var created: Long? = null
        var modified: Long? = null
        var name: String? = null

        // Unknown keys are skipped, and a repeated key overwrites the earlier value.
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("id", "id", _reader)
                }
                1 -> {
                    created = longAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("created", "created", _reader)
                }
                2 -> {
                    modified = longAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("modified", "modified", _reader)
                }
                3 -> {
                    name = stringAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("name", "name", _reader)
                }
            }
        }
        _reader.endObject()

        // Example: {"id":"a","name":"n","created":1} reads every present key, then throws
        // missingProperty for modified here; adding "modified":2 yields SearchFilterResponse("a",
        // 1, 2, "n").
        return SearchFilterResponse(
            id = id ?: throw Util.missingProperty("id", "id", _reader),
            created = created ?: throw Util.missingProperty("created", "created", _reader),
            modified = modified ?: throw Util.missingProperty("modified", "modified", _reader),
            name = name ?: throw Util.missingProperty("name", "name", _reader),
        )
    }

    /**
     * Every field is non-null, so all four keys are written with values.
     */
    override fun toJson(writer: JsonWriter, value: SearchFilterResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()

        _writer.name("id")
        stringAdapter.toJson(_writer, value.id)

        _writer.name("created")
        longAdapter.toJson(_writer, value.created)

        _writer.name("modified")
        longAdapter.toJson(_writer, value.modified)

        _writer.name("name")
        stringAdapter.toJson(_writer, value.name)

        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchFilterResponse)"
}
