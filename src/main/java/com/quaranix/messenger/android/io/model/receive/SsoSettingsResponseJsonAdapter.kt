/*
 * Converts SsoSettingsResponse to and from a JSON object with one supportedClientTypes key, using
 * Moshi's streaming reader and writer. fromJson walks the object's names once and matches each
 * against a prebuilt options table by index. The value goes to a list-of-strings adapter taken
 * from the Moshi instance at construction, and any other name is skipped. The key must appear and
 * must not be null, or parsing fails with an exception.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SsoSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SsoSettingsResponse>() {

    /**
     * selectName returns 0 for supportedClientTypes and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("supportedClientTypes")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "supportedClientTypes"
        )

    /**
     * The local stays null until the key is seen, so the check after endObject can tell a missing
     * key from a present one.
     */
    override fun fromJson(reader: JsonReader): SsoSettingsResponse {
        var supportedClientTypes: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while a missing key is rejected after
                // the loop; if the key repeats, the later value overwrites the earlier one.
                0 ->
                    supportedClientTypes = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("supportedClientTypes", "supportedClientTypes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"other":1} skips other and leaves the local null, so missingProperty throws.
        return SsoSettingsResponse(
            supportedClientTypes = supportedClientTypes ?: throw Util.missingProperty(
                "supportedClientTypes",
                "supportedClientTypes",
                reader
            )
        )
    }

    /**
     * Null values are refused; wrapping the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: SsoSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supportedClientTypes")
        listOfStringAdapter.toJson(writer, value_.supportedClientTypes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SsoSettingsResponse)"
}
