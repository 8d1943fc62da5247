/*
 * Converts SearchAggregationsResponse to and from a JSON object holding one optional type array.
 * fromJson skips every other key and builds the object after endObject, leaving type null when the
 * key is absent or null. toJson always hands the type key to the writer.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** {@see SearchAggregationsResponse } */
class SearchAggregationsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchAggregationsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    /**
     * Builds the parameterized List<TypeResponse> type so Moshi delegates each element to the
     * TypeResponse adapter; the declared Kotlin type allows the whole list to be null.
     */
    private val nullableListOfTypeResponseAdapter: JsonAdapter<List<TypeResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                TypeResponse::class.java,
            ),
            kotlin.collections.emptySet(),
            "type",
        )

    override fun fromJson(reader: JsonReader): SearchAggregationsResponse {
        var _reader = reader
        _reader.beginObject()

        var type: List<TypeResponse>? = null

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // A repeated type key replaces the earlier list, so only the last one is kept.
                    type = nullableListOfTypeResponseAdapter.fromJson(_reader)
                }
            }
        }
        _reader.endObject()

        return SearchAggregationsResponse(
            type = type,
        )
    }

    /**
     * An empty object {} reads as a value with type null, which this method writes back as a null
     * type subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SearchAggregationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()

        _writer.name("type")
        nullableListOfTypeResponseAdapter.toJson(_writer, value.type)

        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchAggregationsResponse)"
}
