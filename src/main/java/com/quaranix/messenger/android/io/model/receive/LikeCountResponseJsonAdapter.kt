/*
 * Converts LikeCountResponse to and from a JSON object with the keys count and likedBySender,
 * using Moshi's Int and Boolean adapters for the values. fromJson records in a bit mask which keys
 * appeared, then uses either the plain constructor or a cached reflective defaults constructor.
 * toJson always writes both keys.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LikeCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LikeCountResponse>() {
    /**
     * Holds the Kotlin defaults constructor after its first lookup, so later reads with a missing
     * key skip reflection. It is volatile so that a value stored by one thread is seen by other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<LikeCountResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("count", "likedBySender")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "likedBySender")

    override fun fromJson(reader: JsonReader): LikeCountResponse {
        // These placeholder values reach the constructor only when their key is absent, and in
        // that case the mask tells it to use the declared default instead.
        var count: Int? = 0
        var likedBySender: Boolean? = false
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    likedBySender = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("likedBySender", "likedBySender",
                                    reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both bits are cleared the mask is -4 (0xfffffffc), so the plain constructor gets
        // both parsed values. The casts cannot fail, because a JSON null has already thrown.
        if (mask0 == 0xfffffffc.toInt()) {
            return LikeCountResponse(
                    count = count as Int,
                    likedBySender = likedBySender as Boolean
            )
        } else {
            // Some properties were missing, so the defaults constructor fills them in.
            val localConstructor: Constructor<LikeCountResponse> = this.constructorRef
                    ?: LikeCountResponse::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask goes in as the bit argument. With only count in the JSON it is -2, so bit 1
            // stays set: likedBySender takes its default while count keeps the parsed value. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    count,
                    likedBySender,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LikeCountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("likedBySender")
        booleanAdapter.toJson(writer, value.likedBySender)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LikeCountResponse)"
}
