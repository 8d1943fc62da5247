/*
 * Reads and writes Theme objects as JSON objects with eleven integer colour fields. While fromJson
 * reads, it clears one bit per field it finds in a mask. If every field was present, it calls the
 * Theme constructor directly. Otherwise it calls Theme's default-argument constructor through
 * reflection with that mask, so absent fields take their declared defaults. toJson always writes
 * all eleven keys in one fixed order.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme>() {

    /**
     * A key's position in this list is both the number selectName returns and the bit (1 shl
     * position) it clears; for example, "textColor" at position 9 clears 0x200.
     */
    private val options = JsonReader.Options.of(
        "coyoNavbarColor", "navbarBorderColor", "primaryColor", "secondaryColor",
        "coyoNavbarTextColor", "coyoNavbarActiveColor", "primaryButtonColor",
        "primaryButtonBackground", "mainBackgroundColor", "textColor", "linkColor"
    )

    /**
     * One Int adapter serves every field; the name passed here is only used to label its errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "coyoNavbarColor"
    )

    @Volatile
    private var constructorRef: Constructor<Theme>? = null

    override fun fromJson(reader: JsonReader): Theme {
        reader.beginObject()
        // The 0 starting values are never used as data. A field that is absent keeps its bit set,
        // and the constructor then substitutes its default.
        var coyoNavbarColor: Int? = 0
        var navbarBorderColor: Int? = 0
        var primaryColor: Int? = 0
        var secondaryColor: Int? = 0
        var coyoNavbarTextColor: Int? = 0
        var coyoNavbarActiveColor: Int? = 0
        var primaryButtonColor: Int? = 0
        var primaryButtonBackground: Int? = 0
        var mainBackgroundColor: Int? = 0
        var textColor: Int? = 0
        var linkColor: Int? = 0
        // -1 has every bit set. When all eleven keys are read, bits 0 to 10 are cleared, leaving
        // 0xfffff800. If a key appears twice, the later value wins and the mask does not change.
        // An empty object leaves the mask at -1.
        var index = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any colour throws JsonDataException naming the field, rather
                    // than falling back to a default.
                    coyoNavbarColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coyoNavbarColor", "coyoNavbarColor", reader)
                    index = index and 0x1.inv()
                }
                1 -> {
                    navbarBorderColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navbarBorderColor", "navbarBorderColor", reader)
                    index = index and 0x2.inv()
                }
                2 -> {
                    primaryColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryColor", "primaryColor", reader)
                    index = index and 0x4.inv()
                }
                3 -> {
                    secondaryColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondaryColor", "secondaryColor", reader)
                    index = index and 0x8.inv()
                }
                4 -> {
                    coyoNavbarTextColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coyoNavbarTextColor", "coyoNavbarTextColor", reader)
                    index = index and 0x10.inv()
                }
                5 -> {
                    coyoNavbarActiveColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coyoNavbarActiveColor", "coyoNavbarActiveColor", reader)
                    index = index and 0x20.inv()
                }
                6 -> {
                    primaryButtonColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryButtonColor", "primaryButtonColor", reader)
                    index = index and 0x40.inv()
                }
                7 -> {
                    primaryButtonBackground = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryButtonBackground", "primaryButtonBackground", reader)
                    index = index and 0x80.inv()
                }
                8 -> {
                    mainBackgroundColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainBackgroundColor", "mainBackgroundColor", reader)
                    index = index and 0x100.inv()
                }
                9 -> {
                    textColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "textColor", reader)
                    index = index and 0x200.inv()
                }
                10 -> {
                    linkColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkColor", "linkColor", reader)
                    index = index and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // The direct path runs only when all eleven keys were present. If only linkColor was
        // missing, bit 0x400 stays set, the mask is 0xfffffc00, and control moves to the
        // reflective call below.
        if (index == 0xfffff800.toInt()) {
            return Theme(
                coyoNavbarColor = coyoNavbarColor!!,
                navbarBorderColor = navbarBorderColor!!,
                primaryColor = primaryColor!!,
                secondaryColor = secondaryColor!!,
                coyoNavbarTextColor = coyoNavbarTextColor!!,
                coyoNavbarActiveColor = coyoNavbarActiveColor!!,
                primaryButtonColor = primaryButtonColor!!,
                primaryButtonBackground = primaryButtonBackground!!,
                mainBackgroundColor = mainBackgroundColor!!,
                textColor = textColor!!,
                linkColor = linkColor!!
            )
        }
        // The parameters are eleven ints for the fields, an int mask, and Moshi's
        // DefaultConstructorMarker. This matches the signature Kotlin gives a default-argument
        // constructor, where each set mask bit asks for that parameter's default.
        val constructorCache = this.constructorRef ?: Theme::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask is passed as built, so a missing field's placeholder 0 is replaced by its
        // default. The marker argument is null.
        return constructorCache.newInstance(
            coyoNavbarColor,
            navbarBorderColor,
            primaryColor,
            secondaryColor,
            coyoNavbarTextColor,
            coyoNavbarActiveColor,
            primaryButtonColor,
            primaryButtonBackground,
            mainBackgroundColor,
            textColor,
            linkColor,
            index,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Theme?) {
        // A null Theme cannot be written by this adapter; it must be wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written each time, so output that is read back always takes the direct
        // constructor path.
        writer.beginObject()
        writer.name("coyoNavbarColor")
        intAdapter.toJson(writer, value.coyoNavbarColor)
        writer.name("navbarBorderColor")
        intAdapter.toJson(writer, value.navbarBorderColor)
        writer.name("primaryColor")
        intAdapter.toJson(writer, value.primaryColor)
        writer.name("secondaryColor")
        intAdapter.toJson(writer, value.secondaryColor)
        writer.name("coyoNavbarTextColor")
        intAdapter.toJson(writer, value.coyoNavbarTextColor)
        writer.name("coyoNavbarActiveColor")
        intAdapter.toJson(writer, value.coyoNavbarActiveColor)
        writer.name("primaryButtonColor")
        intAdapter.toJson(writer, value.primaryButtonColor)
        writer.name("primaryButtonBackground")
        intAdapter.toJson(writer, value.primaryButtonBackground)
        writer.name("mainBackgroundColor")
        intAdapter.toJson(writer, value.mainBackgroundColor)
        writer.name("textColor")
        intAdapter.toJson(writer, value.textColor)
        writer.name("linkColor")
        intAdapter.toJson(writer, value.linkColor)
        writer.endObject()
    }

    override fun toString(): String {
        // The result is "GeneratedJsonAdapter(Theme)"; 37 is just the initial buffer capacity.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("Theme")
            append(')')
        }
    }
}
