/*
 * Converts TypeResponse to and from a JSON object holding a string key and an integer count.
 * fromJson skips unknown keys, rejects explicit nulls, and builds the object after endObject once
 * both values are known. toJson writes key and then count.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TypeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypeResponse>() {
    /**
     * Positions in this list drive the when branches: 0 is key and 1 is count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "count"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "key"
        )

    /**
     * Count is read as a primitive int, so a null or non-integer JSON value is rejected when it is
     * read.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "count"
        )

    override fun fromJson(reader: JsonReader): TypeResponse {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var key: String? = null
        var count: Int? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                 -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("key", "key", _reader)
                1 -> count = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("count", "count", _reader)
            }
        }
        _reader.endObject()
        // A key that is absent fails here with missingProperty, checked in the order key, then
        // count. Repeated keys keep their last value.
        return TypeResponse(
            key = key ?: throw Util.missingProperty("key", "key", _reader),
            count = count ?: throw Util.missingProperty("count", "count", _reader)
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TypeResponse?) {
        var _writer: JsonWriter? = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer!!.beginObject()
        _writer.name("key")
        stringAdapter.toJson(_writer, value.key)
        _writer.name("count")
        intAdapter.toJson(_writer, value.count)
        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TypeResponse)"
}
