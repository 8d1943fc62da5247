/*
 * Converts FeatureStates to and from a JSON object with the keys license and analytics, reading
 * both through one nullable Boolean adapter. fromJson matches each name by its index in options,
 * so 0 is license and 1 is analytics. Any other key is skipped along with its value. An absent key
 * leaves its flag null, and a repeated key keeps its last value. toJson rejects a null value and
 * writes both keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeatureStatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureStates>() {
    private val options: JsonReader.Options = JsonReader.Options.of("license", "analytics")

    /**
     * The "license" argument is only the property name given to Moshi; the same adapter also reads
     * and writes analytics.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "license")

    override fun fromJson(reader: JsonReader): FeatureStates {
        var license: Boolean? = null
        var analytics: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> license = nullableBooleanAdapter.fromJson(reader)
                1 -> analytics = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name,
                    // whatever shape the unknown value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureStates(
            license = license,
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureStates?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("license")
        nullableBooleanAdapter.toJson(writer, value.license)
        writer.name("analytics")
        nullableBooleanAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeatureStates)"
}
