/*
 * Converts AnalyticsPayloadRequest to and from JSON with the keys entityId, entityType and client.
 * fromJson collects whichever known keys appear, skips unknown ones and rejects an explicit null
 * for any of them. Once the object is closed it requires entityId and entityType, then picks one
 * of two constructor calls depending on whether client was read. toJson writes all three keys, so
 * the default client value is always emitted.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsPayloadRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsPayloadRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("entityId", "entityType", "client")

    /**
     * Shared by entityId and client, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "entityId")

    private val analyticsEventTypeAdapter: JsonAdapter<AnalyticsEventType> =
        moshi.adapter(AnalyticsEventType::class.java, emptySet(), "entityType")

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        return "GeneratedJsonAdapter(AnalyticsPayloadRequest)"
    }

    override fun fromJson(reader: JsonReader): AnalyticsPayloadRequest {
        reader.beginObject()

        var entityId: String? = null
        var entityType: AnalyticsEventType? = null
        var client: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but set to null throws here, unlike a missing key,
                    // which is only checked after the loop.
                    entityId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityId", "entityId", reader)
                }

                1 -> {
                    entityType = analyticsEventTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityType", "entityType", reader)
                }

                2 -> {
                    client = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("client", "client", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Without a "client" value the constructor default is used
        return if (client != null) {
            // For {"entityId":"a","entityType":"PAGE","client":"x"} this branch keeps "x". The
            // same input without client takes the else branch and gets the constructor default.
            AnalyticsPayloadRequest(
                entityId = entityId ?: throw Util.missingProperty("entityId", "entityId", reader),
                entityType = entityType ?: throw Util.missingProperty(
                    "entityType", "entityType", reader
                ),
                client = client
            )
        } else {
            // A missing entityId or entityType throws missingProperty in either branch, and only
            // after the whole object has been consumed.
            AnalyticsPayloadRequest(
                entityId = entityId ?: throw Util.missingProperty("entityId", "entityId", reader),
                entityType = entityType ?: throw Util.missingProperty(
                    "entityType", "entityType", reader
                )
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsPayloadRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("entityId")
        stringAdapter.toJson(writer, value.entityId)

        writer.name("entityType")
        analyticsEventTypeAdapter.toJson(writer, value.entityType)

        writer.name("client")
        stringAdapter.toJson(writer, value.client)

        writer.endObject()
    }
}
