/*
 * Converts SubscriptionsResponse to and from a JSON object with five keys using Moshi's streaming
 * reader and writer. fromJson stores each value in a nullable local as its key turns up, in any
 * order. It matches names by index in the options table and skips unknown ones. Only after
 * endObject does it check that all five were seen. One string adapter serves the four string
 * fields and a boolean adapter serves autoSubscribe, both obtained from the Moshi instance at
 * construction. toJson always writes the five keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionsResponse>() {

    /**
     * selectName returns the position in this list, so the when branches 0 to 4 must match this
     * order; reordering one without the other would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "targetType",
        "senderId",
        "targetId",
        "userId",
        "autoSubscribe"
    )

    /**
     * Shared by targetType, senderId, targetId and userId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "targetType")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "autoSubscribe")

    override fun fromJson(reader: JsonReader): SubscriptionsResponse {
        var targetType: String? = null
        var senderId: String? = null
        var targetId: String? = null
        var userId: String? = null
        // Each null means its key has not been seen yet, which lets the final step detect missing
        // keys.
        var autoSubscribe: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails immediately with unexpectedNull instead of
                // reaching the missing-key check.
                0 ->
                    targetType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("targetType", "targetType", reader)

                1 ->
                    senderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("senderId", "senderId", reader)

                2 ->
                    targetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("targetId", "targetId", reader)

                3 ->
                    userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)

                // If a key appears twice, the later value replaces the earlier one in every
                // branch.
                4 ->
                    autoSubscribe = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("autoSubscribe", "autoSubscribe", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays or objects included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The ?: checks run in argument order, so the first absent field is reported; example: an
        // object lacking userId and autoSubscribe fails on userId.
        return SubscriptionsResponse(
            targetType = targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
            senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
            targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            autoSubscribe = autoSubscribe ?: throw Util.missingProperty(
                "autoSubscribe",
                "autoSubscribe",
                reader
            )
        )
    }

    /**
     * Throws on null; nullSafe() wraps the adapter to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they were read in.
        writer.beginObject()
        writer.name("targetType")
        stringAdapter.toJson(writer, value_.targetType)
        writer.name("senderId")
        stringAdapter.toJson(writer, value_.senderId)
        writer.name("targetId")
        stringAdapter.toJson(writer, value_.targetId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("autoSubscribe")
        booleanAdapter.toJson(writer, value_.autoSubscribe)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionsResponse)"
}
