/*
 * Reads and writes CapabilitiesResponse through Moshi. Its single preview property is a list of
 * maps from strings to lists of string maps. When preview is present, fromJson calls the primary
 * constructor directly. When preview is absent, fromJson reaches the Kotlin defaults constructor
 * (list, int mask, marker) through reflection, so the data class's default empty list applies.
 * That constructor is looked up once and cached in a volatile field shared by all calls.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CapabilitiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CapabilitiesResponse>() {
    /**
     * Volatile makes a constructor cached by one thread visible to the others; a race between
     * threads can only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CapabilitiesResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("preview")

    /**
     * The nested parameterized types give the delegate the full generic shape, so inner maps and
     * lists decode with their key and value types.
     */
    private val listOfMapOfStringListOfMapOfStringStringAdapter:
            JsonAdapter<List<Map<String, List<Map<String, String>>>>> =
            moshi.adapter(
                Types.newParameterizedType(List::class.java,
                        Types.newParameterizedType(Map::class.java,
                        String::class.java, Types.newParameterizedType(List::class.java,
                        Types.newParameterizedType(Map::class.java,
                        String::class.java, String::class.java)))),
                emptySet(), "preview"
        )

    override fun toString(): String = "GeneratedJsonAdapter(CapabilitiesResponse)"

    override fun fromJson(reader: JsonReader): CapabilitiesResponse {
        // A set bit marks a property that was absent and takes its default value
        var mask = -1
        var preview: List<Map<String, List<Map<String, String>>>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    preview = this.listOfMapOfStringListOfMapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("preview",
                                "preview", reader)
                    // Clearing bit 0 records that preview was supplied: -1, with all bits set,
                    // becomes -2.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is -2 only when preview was read, so the cast never sees null; an absent
        // preview leaves the mask at -1.
        if (mask == -2) {
            return CapabilitiesResponse(
                    preview = preview as List<Map<String, List<Map<String, String>>>>
            )
        } else {
            // The reflective lookup runs only on the first absent-preview read; later reads reuse
            // the cached constructor.
            val localConstructor: Constructor<CapabilitiesResponse> = this.constructorRef
                    ?: CapabilitiesResponse::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // With the mask at -1, bit 0 is set, so the defaults constructor replaces the null
            // preview with emptyList(); the trailing null fills the marker parameter.
            return localConstructor.newInstance(preview, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CapabilitiesResponse?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preview")
        this.listOfMapOfStringListOfMapOfStringStringAdapter.toJson(writer, value.preview)
        writer.endObject()
    }
}
