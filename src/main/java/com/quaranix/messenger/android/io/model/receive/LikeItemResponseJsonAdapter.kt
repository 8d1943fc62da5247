/*
 * Reads and writes LikeItemResponse as a JSON object with the keys created, sender and target. The
 * nested sender and target objects go to Moshi adapters for SenderItemResponse and
 * EntityIdResponse, which are obtained once at construction, so the rules for parsing those
 * objects live there. fromJson accepts the three values in any order, ignores unknown keys and
 * requires all three. toJson writes them back in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LikeItemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("created", "sender", "target")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "created")
    private val senderItemResponseAdapter: JsonAdapter<SenderItemResponse> =
            moshi.adapter(SenderItemResponse::class.java, emptySet(), "sender")
    private val entityIdResponseAdapter: JsonAdapter<EntityIdResponse> = moshi.adapter(EntityIdResponse::class.java,
            emptySet(), "target")

    /**
     * The locals start as null so that, after the loop, null means the key never appeared. No mask
     * is needed because none of the three constructor parameters has a default.
     */
    override fun fromJson(reader: JsonReader): LikeItemResponse {
        var created: Long? = null
        var sender: SenderItemResponse? = null
        var target: EntityIdResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails at once through
                // unexpectedNull, before any later keys are read.
                0 -> created = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("created", "created", reader)
                1 -> sender = senderItemResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sender", "sender", reader)
                2 -> target = entityIdResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target", "target", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"created":5,"sender":{...}} the loop ends with target still null, so
        // missingProperty throws for target even though the other two keys parsed.
        return LikeItemResponse(
                created = created ?: throw Util.missingProperty("created", "created", reader),
                sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LikeItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("sender")
        senderItemResponseAdapter.toJson(writer, value.sender)
        writer.name("target")
        entityIdResponseAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LikeItemResponse)"
}
