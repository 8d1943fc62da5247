/*
 * Converts one JSON object to a FeaturesResponseData and back using Moshi's streaming reader and
 * writer. The three field adapters are built once from the given Moshi and reused on every call.
 * fromJson matches keys against the options table, gathers values into locals, and then checks the
 * two required ones before building the object. toJson writes all three keys in one fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.json.adapterOf

class FeaturesResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeaturesResponseData>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson, so reordering these names
     * means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "available", "states")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapterOf(String::class.java, "name", "moshi.adapter(String::cl\u2026emptySet(),\n      \"name\")")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapterOf(Boolean::class.javaPrimitiveType!!, "available", "moshi.adapter(Boolean::c\u2026Set(),\n      \"available\")")

    private val nullableFeatureStatesAdapter: JsonAdapter<FeatureStates?> =
        moshi.adapterOf(FeatureStates::class.java, "states", "moshi.adapter(FeatureSta\u2026va, emptySet(), \"states\")")

    override fun fromJson(reader: JsonReader): FeaturesResponseData? {
        reader.beginObject()
        var name: String? = null
        var available: Boolean? = null
        var states: FeatureStates? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside the table, such as "extra", is consumed along with its value
                    // so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for name or available throws here, while a missing key is
                // only caught at the constructor call. A repeated key overwrites the earlier
                // value.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> available = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("available", "available", reader)
                // A null or absent states both leave the property null.
                2 -> states = nullableFeatureStatesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FeaturesResponseData(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            available = available ?: throw Util.missingProperty("available", "available", reader),
            states = states
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeaturesResponseData?) {
        if (value_ == null) {
            // The adapter itself never writes a null object, so a nullable caller has to wrap it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.name("states")
        nullableFeatureStatesAdapter.toJson(writer, value_.states)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeaturesResponseData)"
}
