/*
 * Reads and writes the Target of a push payload. fromJson fills name and params from their
 * nullable adapters and skips every other member. toJson writes both names back in order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TargetJsonAdapter(moshi: Moshi) : JsonAdapter<Target>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Built from a parameterized type because a plain class cannot carry the key and value types.
     * With it, params is read as a JSON object of strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "params")

    override fun fromJson(reader: JsonReader): Target {
        // Both start null, so {} gives Target(null, null), the same as the data class defaults.
        var name: String? = null
        var params: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> params = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target(name = name, params = params)
    }

    override fun toJson(writer: JsonWriter, value: Target?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are written as null, or dropped, depending on the serializeNulls setting of
        // the writer.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("params")
        nullableMapOfStringStringAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target)"
}
