/*
 * Reads and writes SubscriptionInfoResponse as a JSON object with a single token key, through
 * Moshi's streaming API. Unlike required fields, token is optional. fromJson leaves it null when
 * the key is missing or holds JSON null, and it skips names it does not know. toJson always writes
 * the key and emits null when the token is null, so output never omits it.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionInfoResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    /**
     * The adapter is nullable, so a JSON null is accepted here rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): SubscriptionInfoResponse {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With no null check, a JSON null stores null; if the key repeats, the last value
                // wins.
                0 ->
                    token = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: both {} and {"token":null} give SubscriptionInfoResponse(token = null), so
        // callers cannot tell the two apart.
        return SubscriptionInfoResponse(
            token = token
        )
    }

    /**
     * Throws on a null value; nullSafe() is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionInfoResponse)"
}
