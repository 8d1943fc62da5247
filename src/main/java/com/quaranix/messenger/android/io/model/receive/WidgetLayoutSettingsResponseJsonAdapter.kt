/*
 * Converts WidgetLayoutSettingsResponse to and from a JSON object with a single rows array. Moshi
 * supplies the list adapter, which parses each element as WidgetRowResponse. fromJson skips
 * unknown keys and fails if rows is null or absent, and toJson writes only rows.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WidgetLayoutSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetLayoutSettingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rows")

    /**
     * The parameterized type tells Moshi to build a list adapter whose elements use
     * WidgetRowResponse's own adapter.
     */
    private val listOfWidgetRowResponseAdapter: JsonAdapter<List<WidgetRowResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            WidgetRowResponse::class.java), emptySet(), "rows")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("WidgetLayoutSettingsResponse").append(')') }

    override fun fromJson(reader: JsonReader): WidgetLayoutSettingsResponse {
        var rows: List<WidgetRowResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] gives an empty list and is accepted; only a JSON null throws
                // here.
                0 -> rows = listOfWidgetRowResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("rows", "rows", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"other":1}, rows was never set, so the missing-property error is thrown.
        return WidgetLayoutSettingsResponse(
            rows = rows ?: throw Util.missingProperty("rows", "rows", reader)
        )
    }

    /**
     * A null value throws instead of writing null; callers needing null output must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: WidgetLayoutSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rows")
        listOfWidgetRowResponseAdapter.toJson(writer, value.rows)
        writer.endObject()
    }
}
