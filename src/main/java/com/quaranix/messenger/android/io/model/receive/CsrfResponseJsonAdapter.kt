/*
 * Converts CsrfResponse to and from a JSON object with the keys token, parameterName and
 * headerName. One shared String adapter handles all three values. fromJson collects them into
 * nullable locals while scanning the keys, and builds the object only after the whole JSON object
 * has been read. toJson writes the three keys back in the same fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CsrfResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CsrfResponse>() {
    /**
     * The index order here (0 token, 1 parameterName, 2 headerName) is what the when branches in
     * fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "parameterName", "headerName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CsrfResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CsrfResponse {
        var token: String? = null
        var parameterName: String? = null
        var headerName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, while an absent key is
                // only caught after the loop; a repeated key overwrites the earlier value.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                    reader)
                1 -> parameterName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "parameterName", "parameterName", reader)
                2 -> headerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerName",
                    "headerName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys are required: if, say, headerName never appeared, its local is still null
        // and missingProperty is thrown. Unknown keys were skipped above and do not affect the
        // result.
        return CsrfResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            parameterName = parameterName ?: throw Util.missingProperty("parameterName", "parameterName",
                reader),
            headerName = headerName ?: throw Util.missingProperty("headerName", "headerName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CsrfResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("parameterName")
        stringAdapter.toJson(writer, value.parameterName)
        writer.name("headerName")
        stringAdapter.toJson(writer, value.headerName)
        writer.endObject()
    }
}
