/*
 * Converts between JSON objects and TimelineLikeResponse through Moshi, delegating each of the
 * four fields to a per-type adapter resolved once at construction. fromJson accepts keys in any
 * order and records in a bitmask which defaulted fields arrived. It then calls the constructor
 * directly, or calls a cached reflective constructor when a field is absent; toJson always writes
 * all four fields.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimelineLikeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimelineLikeResponse>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * these names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "sender", "count",
        "created")

    private val targetAdapter: JsonAdapter<WebSocketResponse.Target> =
        moshi.adapter(WebSocketResponse.Target::class.java, emptySet(), "target")

    private val senderItemResponseAdapter: JsonAdapter<SenderItemResponse> =
        moshi.adapter(SenderItemResponse::class.java, emptySet(), "sender")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "created")

    /**
     * Filled by the first read that needs defaults and reused afterwards; concurrent first reads
     * may each look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<TimelineLikeResponse>? = null

    override fun fromJson(reader: JsonReader): TimelineLikeResponse {
        var target: WebSocketResponse.Target? = null
        var sender: SenderItemResponse? = null
        var count: Int = 0
        var created: Boolean = false
        // Starts with every bit set; reading count clears bit 2 and reading created clears bit 3,
        // so a bit left set marks a parameter that still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit JSON null throws
                // instead of falling back to anything.
                0 -> target = targetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target", "target", reader)
                1 -> sender = senderItemResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sender", "sender", reader)
                2 -> {
                    count = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    created = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("created", "created", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both count and created arrived; JSON
        // with count but no created leaves 0xfffffffb, so the reflective path runs.
        return if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TimelineLikeResponse(
                    target = target ?: throw Util.missingProperty("target", "target", reader),
                    sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
                    count = count,
                    created = created)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            TimelineLikeResponse::class.java.getDeclaredConstructor(
                    WebSocketResponse.Target::class.java, SenderItemResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The placeholder count and created values (0, false) are ignored for any parameter
            // whose mask bit is still set; target and sender have no default, so a missing one
            // throws here.
            localConstructor.newInstance(
                    target ?: throw Util.missingProperty("target", "target", reader), 
                    sender ?: throw Util.missingProperty("sender", "sender", reader), count,
                    created, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TimelineLikeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        targetAdapter.toJson(writer, value.target)
        writer.name("sender")
        senderItemResponseAdapter.toJson(writer, value.sender)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("created")
        booleanAdapter.toJson(writer, value.created)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimelineLikeResponse)"
}
