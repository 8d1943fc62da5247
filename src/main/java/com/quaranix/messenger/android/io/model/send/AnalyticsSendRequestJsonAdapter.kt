/*
 * Converts AnalyticsSendRequest to and from a JSON object with "time" and "payload". The nested
 * payload is read and written by the adapter Moshi returns for AnalyticsPayloadRequest, so its
 * rules apply inside. fromJson skips unknown keys and rejects explicit nulls. Both keys must be
 * present once the object ends.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsSendRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsSendRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("time", "payload")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "time")

    /**
     * Any default client value or missing-field error inside the payload comes from this delegated
     * adapter.
     */
    private val analyticsPayloadRequestAdapter: JsonAdapter<AnalyticsPayloadRequest> =
        moshi.adapter(AnalyticsPayloadRequest::class.java, emptySet(), "payload")

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        return "GeneratedJsonAdapter(AnalyticsSendRequest)"
    }

    override fun fromJson(reader: JsonReader): AnalyticsSendRequest {
        reader.beginObject()

        var time: String? = null
        var payload: AnalyticsPayloadRequest? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The time is kept as a raw string, and no date format is checked.
                    time = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                }

                1 -> {
                    payload = analyticsPayloadRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payload", "payload", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"time":"t"} the loop ends with payload still null, so this throws missingProperty
        // for "payload".
        return AnalyticsSendRequest(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsSendRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("time")
        stringAdapter.toJson(writer, value.time)

        writer.name("payload")
        analyticsPayloadRequestAdapter.toJson(writer, value.payload)

        writer.endObject()
    }
}
