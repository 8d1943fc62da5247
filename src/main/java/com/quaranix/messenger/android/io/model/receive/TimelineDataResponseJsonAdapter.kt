/*
 * Reads and writes TimelineDataResponse as JSON keyed by "message" and "edited". It records which
 * keys were read so that missing keys get the data class defaults rather than null, through the
 * Kotlin default-argument constructor found by reflection.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class TimelineDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "edited")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "edited"
    )

    @Volatile
    private var constructorRef: Constructor<TimelineDataResponse>? = null

    override fun fromJson(reader: JsonReader): TimelineDataResponse {
        var message: String? = null
        var edited: Boolean? = null
        // All bits start set, and reading a key clears its bit (1 for message, 2 for edited), even
        // when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    edited = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both low bits were cleared because both keys were present, so the plain
        // constructor is used. For example, if only "message" is present, mask0 stays at -2 and
        // the else branch runs.
        if (mask0 == -4) {
            return TimelineDataResponse(message, edited)
        } else {
            val localConstructor: Constructor<TimelineDataResponse> = this.constructorRef ?: TimelineDataResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Bits still set in mask0 make the synthetic constructor use the defaults, so a
            // missing "edited" becomes false; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                message,
                edited,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TimelineDataResponse?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value?.message)
        writer.name("edited")
        nullableBooleanAdapter.toJson(writer, value?.edited)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimelineDataResponse)"
}
