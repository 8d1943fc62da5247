/*
 * Converts FieldResponse objects to and from JSON objects with ten keys. Each value goes through a
 * Moshi adapter picked in the init block by its type. Writing emits every key in a fixed order.
 * Reading matches keys by index against one Options table, rejects a null or absent name, type or
 * order, and records in a bit mask which of the seven optional keys appeared. If every optional
 * key appeared, the primary constructor is called; otherwise a synthetic constructor, found by
 * reflection and cached in constructorRef, receives the mask.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FieldResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FieldResponse>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>
    /**
     * One adapter per value type is shared by every key of that type, so all five Boolean keys go
     * through nullableBooleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

    /**
     * Filled lazily on the first read that lacks an optional key, and volatile so a reference
     * stored by one thread is visible to others; if two threads race, each stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FieldResponse>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(FieldResponse)"
    }

    
    /**
     * A null value is refused rather than written as JSON null, so callers needing null support
     * must wrap the adapter with nullSafe; optional properties are handed to their nullable
     * adapters even when null.
     */
    override fun toJson(writer: JsonWriter, value_: FieldResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("order")
        intAdapter.toJson(writer, Integer.valueOf(value_.order))
        writer.name("immutable")
        nullableBooleanAdapter.toJson(writer, value_.immutable)
        writer.name("userChooser")
        nullableBooleanAdapter.toJson(writer, value_.userChooser)
        writer.name("searchAggregation")
        nullableBooleanAdapter.toJson(writer, value_.searchAggregation)
        writer.name("searchAggregationOrder")
        nullableIntAdapter.toJson(writer, value_.searchAggregationOrder)
        writer.name("overView")
        nullableBooleanAdapter.toJson(writer, value_.overView)
        writer.name("important")
        nullableBooleanAdapter.toJson(writer, value_.important)
        writer.name("options")
        nullableMapOfStringStringAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * Runs at construction, so every adapter is resolved once from the given Moshi before any
     * toJson or fromJson call.
     */
    init {
        // A name's position here is the index selectName returns in fromJson, so reordering or
        // inserting names means renumbering the when branches and the mask bits to match.
        val options: JsonReader.Options = JsonReader.Options
            .of( "name", "type", "order", "immutable",
                "userChooser", "searchAggregation",
                "searchAggregationOrder", "overView",
                "important", "options")
        this.options = options
        val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")
        this.stringAdapter = stringAdapter
        val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "order")
        this.intAdapter = intAdapter
        // javaObjectType asks for the boxed type, whose adapter accepts JSON null, whereas the
        // order adapter above uses the primitive type.
        val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "immutable")
        this.nullableBooleanAdapter = nullableBooleanAdapter
        val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "searchAggregationOrder")
        this.nullableIntAdapter = nullableIntAdapter
        // The map adapter is requested by parameterized type so that both keys and values are read
        // as strings.
        val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "options")
        this.nullableMapOfStringStringAdapter = nullableMapOfStringStringAdapter
    }

    
    /**
     * Reads the object in one pass; when a key repeats, the last value wins because each branch
     * overwrites its local.
     */
    override fun fromJson(reader: JsonReader): FieldResponse {
        reader.beginObject()

        var name: String? = null
        var type: String? = null
        var order: Int? = null
        var immutable: Boolean? = null
        var userChooser: Boolean? = null
        var searchAggregation: Boolean? = null
        var searchAggregationOrder: Int? = null
        var overView: Boolean? = null
        var important: Boolean? = null
        var options: Map<String, String>? = null
        // Each optional field that was read clears its bit
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For required keys, an explicit JSON null throws at once, while a key that never
                // appears is reported after the loop as a missing property.
                0 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    order = this.intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                // An optional key clears its bit even when its value is JSON null, so that null is
                // passed on instead of being replaced by a default; bits 3 to 9 line up with
                // constructor parameter positions 3 to 9.
                3 -> {
                    immutable = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    userChooser = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    searchAggregation = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    searchAggregationOrder = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    overView = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    important = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    options = this.nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // All optional fields present: the primary constructor can be used directly
        if (mask0 == -1017) {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            // name and type are known to be non-null here, and order is unboxed for the primitive
            // constructor parameter.
            if (order != null) {
                return FieldResponse(name, type, order.toInt(), immutable, userChooser,
                    searchAggregation, searchAggregationOrder, overView, important, options)
            }

            throw Util.missingProperty("order", "order", reader)
        }
        // Otherwise go through the synthetic defaults constructor with the mask
        var constructorRef: Constructor<FieldResponse>? = this.constructorRef
        // The lookup happens once per adapter instance and is reused on later reads.
        if (constructorRef == null) {
            val clazz: Class<FieldResponse> = FieldResponse::class.java
            // The parameter list holds the ten properties in declaration order, then the Int mask,
            // then the marker class that tells the synthetic constructor apart from the primary
            // one.
            val arrayOfNulls = arrayOfNulls<Class<*>>(12)
            arrayOfNulls[0] = String::class.java
            arrayOfNulls[1] = String::class.java
            // order is primitive int, unlike the boxed optional types that follow, matching its
            // non-null property.
            arrayOfNulls[2] = Int::class.java
            arrayOfNulls[3] = Boolean::class.javaObjectType
            arrayOfNulls[4] = Boolean::class.javaObjectType
            arrayOfNulls[5] = Boolean::class.javaObjectType
            arrayOfNulls[6] = Int::class.javaObjectType
            arrayOfNulls[7] = Boolean::class.javaObjectType
            arrayOfNulls[8] = Boolean::class.javaObjectType
            arrayOfNulls[9] = MutableMap::class.java
            arrayOfNulls[10] = Int::class.java
            arrayOfNulls[11] = Util.DEFAULT_CONSTRUCTOR_MARKER
            val declaredConstructor = clazz.getDeclaredConstructor(*arrayOfNulls)
            constructorRef = declaredConstructor
            this.constructorRef = declaredConstructor
        }
        // Example: if only important and options were absent, bits 8 and 9 remain set and mask0 is
        // -1017 | 0x300 = -249, so the constructor can substitute its own defaults for those two
        // parameters.
        val arrayOfNulls2 = arrayOfNulls<Any?>(12)
        // The required values are checked again because this path is also taken when they are
        // absent.
        if (name == null) {
            throw Util.missingProperty( "name", "name", reader)
        }
        arrayOfNulls2[0] = name
        if (type == null) {
            throw Util.missingProperty( "type", "type", reader)
        }
        arrayOfNulls2[1] = type
        if (order == null) {
            throw Util.missingProperty( "order", "order", reader)
        }
        arrayOfNulls2[2] = order
        arrayOfNulls2[3] = immutable
        arrayOfNulls2[4] = userChooser
        arrayOfNulls2[5] = searchAggregation
        arrayOfNulls2[6] = searchAggregationOrder
        arrayOfNulls2[7] = overView
        arrayOfNulls2[8] = important
        arrayOfNulls2[9] = options
        // The mask goes in the slot after the ten properties, and the marker parameter gets null.
        arrayOfNulls2[10] = mask0
        arrayOfNulls2[11] = null
        // An exception thrown inside the constructor reaches the caller wrapped in
        // InvocationTargetException.
        val instance: Any = constructorRef.newInstance(*arrayOfNulls2)
        return instance as FieldResponse
    }
}
