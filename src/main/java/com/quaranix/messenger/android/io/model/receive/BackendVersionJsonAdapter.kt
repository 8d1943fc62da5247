/*
 * Converts a BackendVersion to and from JSON using Moshi. Only major is required, while minor,
 * patch and qualifier fall back to the class defaults when they are absent. fromJson records which
 * of those optional keys it read in the bit mask mask0. When all three keys were read, it calls
 * the normal constructor. Otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection and passes the mask, so that each parameter whose bit is still set receives its
 * default value.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class BackendVersionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BackendVersion>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("major", "minor", "patch", "qualifier")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "major",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "qualifier",
        )

    @Volatile
    private var constructorRef: Constructor<BackendVersion>? = null

    override fun fromJson(reader: JsonReader): BackendVersion {
        var major: Int? = null
        var minor = 0
        var patch = 0
        var qualifier: String? = null
        // Starts with every bit set. Bits 1, 2 and 3 stand for minor, patch and qualifier, and a
        // set bit means use the default; bit 0 (major) is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    major = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "major",
                        "major",
                        reader,
                    )
                1 -> {
                    minor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minor",
                        "minor",
                        reader,
                    )
                    // Clearing bit 1 marks minor as supplied; patch and qualifier below clear bits
                    // 2 and 3 in the same way.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    patch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "patch",
                        "patch",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    qualifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "qualifier",
                        "qualifier",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 means bits 1 to 3 were all cleared. For example, JSON with only major and
        // minor leaves mask0 at 0xfffffff9, which takes the reflective path, where patch becomes 0
        // and qualifier becomes "". The cast of qualifier below holds because bit 3 is cleared
        // only after a non-null qualifier has been assigned.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BackendVersion(
                major = major ?: throw Util.missingProperty("major", "major", reader),
                minor = minor,
                patch = patch,
                qualifier = qualifier as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BackendVersion> = this.constructorRef
                ?: BackendVersion::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // On this path qualifier may still be null; the synthetic constructor ignores it
            // because bit 3 is set and uses "" instead. A missing major still throws
            // missingProperty here.
            return localConstructor.newInstance(
                major ?: throw Util.missingProperty("major", "major", reader),
                minor,
                patch,
                qualifier,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BackendVersion?,
    ) {
        // Every field is written, defaults included, so a round trip always produces all four
        // keys.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("major")
        intAdapter.toJson(writer, value!!.major)
        writer.name("minor")
        intAdapter.toJson(writer, value.minor)
        writer.name("patch")
        intAdapter.toJson(writer, value.patch)
        writer.name("qualifier")
        stringAdapter.toJson(writer, value.qualifier)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BackendVersion)"
}
