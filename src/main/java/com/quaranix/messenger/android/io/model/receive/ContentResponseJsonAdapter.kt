/*
 * Reads and writes the JSON form of a paged ContentResponse whose content list holds elements of
 * one type argument T. The constructor builds one delegate adapter per value kind, plus a list
 * adapter for T, and every call reuses them. fromJson matches keys by their position in options
 * and clears one mask bit for each defaulted property it sees. It then builds the object either
 * directly or through a cached reflective constructor that fills in defaults. toJson writes the
 * same nine names back in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ContentResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<ContentResponse<T>>() {
    init {
        // Only one type argument is accepted; for ContentResponse<X> the array holds X, which
        // types[0] below turns into the element type of the content list.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns the index of a name in this list, so this order must match the when
     * branches in fromJson (0 is first, 8 is content).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first", "last", "totalPages",
        "totalElements", "numberOfElements", "offset", "number", "size", "content")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "first")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalPages")

    /**
     * A boxed Int adapter, so a JSON null can reach the nullable offset, number and size
     * properties instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "offset")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "content")

    /**
     * The defaults constructor is looked up once and cached; Volatile makes the stored reference
     * visible to other threads, and two threads racing here just store equal lookups.
     */
    @Volatile
    private var constructorRef: Constructor<ContentResponse<T>>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentResponse<T> {
        // These starting values are only placeholders: when a key is absent, its mask bit stays
        // set and the defaults constructor ignores the value passed for it.
        var first: Boolean? = false
        var last: Boolean? = false
        var totalPages: Int? = 0
        var totalElements: Int? = 0
        var numberOfElements: Int? = 0
        var offset: Int? = null
        var number: Int? = null
        var size: Int? = null
        var content: List<T>? = null
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    first = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "first",
                        reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    last = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "last", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
                        "totalPages", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    totalElements = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalElements", "totalElements", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    numberOfElements = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("numberOfElements", "numberOfElements", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // Unlike the five fields above, a JSON null is accepted here and still clears
                    // the bit, so an explicit null replaces the default.
                    offset = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    number = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    size = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                // content has no mask bit because it has no default; a null value fails here, and
                // a missing key fails after the loop in either branch.
                8 -> content = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The eight defaulted properties own bits 0 to 7 of mask0, so once all eight were seen it
        // equals 0xff.inv(). For example, JSON without offset leaves bit 5 (0x20) set, so mask0 is
        // 0xdf.inv() and the else branch runs.
        if (mask0 == 0xff.inv()) {
            // All defaulted properties were present, so the primary constructor can be used.
            return ContentResponse<T>(
                first = first as Boolean,
                last = last as Boolean,
                totalPages = totalPages as Int,
                totalElements = totalElements as Int,
                numberOfElements = numberOfElements as Int,
                offset = offset,
                number = number,
                size = size,
                content = content ?: throw Util.missingProperty("content", "content", reader)
            )
        } else {
            // Use the synthetic defaults constructor so missing properties get their default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContentResponse<T>> = this.constructorRef
                ?: (ContentResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<ContentResponse<T>>).also { this.constructorRef = it }
            // The arguments follow the lookup's parameter list: the nine properties, then mask0,
            // whose set bits select defaults, then null for the marker parameter that tells this
            // constructor apart from the primary one.
            return localConstructor.newInstance(
                first,
                last,
                totalPages,
                totalElements,
                numberOfElements,
                offset,
                number,
                size,
                content ?: throw Util.missingProperty("content", "content", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nine names in the same order as options; content goes through the same T list
     * adapter that is used for reading.
     */
    override fun toJson(writer: JsonWriter, value: ContentResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first")
        booleanAdapter.toJson(writer, value.first)
        writer.name("last")
        booleanAdapter.toJson(writer, value.last)
        writer.name("totalPages")
        intAdapter.toJson(writer, value.totalPages)
        writer.name("totalElements")
        intAdapter.toJson(writer, value.totalElements)
        writer.name("numberOfElements")
        intAdapter.toJson(writer, value.numberOfElements)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value.offset)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value.number)
        writer.name("size")
        nullableIntAdapter.toJson(writer, value.size)
        writer.name("content")
        listOfTNullableAnyAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
