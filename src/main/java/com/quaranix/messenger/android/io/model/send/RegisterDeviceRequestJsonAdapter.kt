/*
 * Converts RegisterDeviceRequest to and from JSON objects with Moshi, sharing one String adapter
 * for all three keys. Reading skips unknown keys, rejects explicit nulls, and clears a mask bit
 * when appType is seen. A mask with that bit cleared picks the plain constructor; otherwise a
 * cached reflective constructor supplies the MESSENGER default. Writing always emits name, token
 * and appType.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterDeviceRequest>() {
    /**
     * selectName yields 0, 1 or 2 in this order, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "token", "appType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    @Volatile
    private var constructorRef: Constructor<RegisterDeviceRequest>? = null

    override fun fromJson(reader: JsonReader): RegisterDeviceRequest {
        var name: String? = null
        var token: String? = null
        var appType: String? = null
        // Only bit 2, for appType, has any effect; while it is set, the defaults constructor uses
        // the default value.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                }
                2 -> {
                    appType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appType", "appType", reader)
                    // A repeated appType key just overwrites the value; the bit is cleared either
                    // way.
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 0x4 cleared is -5, so this branch means appType was read and the cast cannot see
        // null.
        return if (mask == -5) {
            // All properties with defaults were present, so call the constructor directly.
            RegisterDeviceRequest(
                name ?: throw Util.missingProperty("name", "name", reader),
                token ?: throw Util.missingProperty("token", "token", reader),
                appType as String
            )
        } else {
            // The constructor takes the three strings, an Int mask and a marker, and is cached
            // after the first lookup.
            val localConstructor: Constructor<RegisterDeviceRequest> = this.constructorRef
                ?: RegisterDeviceRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // With appType absent, mask stays -1, null is passed for appType, and the constructor
            // substitutes MESSENGER; a missing name or token throws before the call.
            localConstructor.newInstance(
                name
                    ?: throw Util.missingProperty(
                        "name",
                        "name",
                        reader
                    ),
                token
                    ?: throw Util.missingProperty(
                        "token",
                        "token",
                        reader
                    ),
                appType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RegisterDeviceRequest?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("appType")
        stringAdapter.toJson(writer, value.appType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisterDeviceRequest)"
}
