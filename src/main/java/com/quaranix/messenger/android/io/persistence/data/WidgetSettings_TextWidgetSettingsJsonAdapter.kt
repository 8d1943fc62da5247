/*
 * Converts TextWidgetSettings to and from JSON with Moshi: fromJson reads hideMobile and text in
 * any order and skips unknown names, and toJson writes both back. When hideMobile is absent, the
 * instance is built through a reflective constructor, cached in constructorRef, which substitutes
 * the declared default; otherwise the plain constructor is used.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WidgetSettings_TextWidgetSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetSettings.TextWidgetSettings>() {
    /**
     * Looked up on the first defaults-path call and reused after that; volatile so the stored
     * reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetSettings.TextWidgetSettings>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "hideMobile",
        "text",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hideMobile",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    override fun fromJson(reader: JsonReader): WidgetSettings.TextWidgetSettings {
        // Ignored on the defaults path, where bit 0 of mask0 stays set.
        var hideMobile: Boolean? = false
        reader.beginObject()
        // Bit 0 cleared means hideMobile was read; otherwise its default is used.
        var mask0 = -1
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hideMobile = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // There is no null check, so a JSON null and an absent text both leave null.
                    text = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -2 only after case 0 has cleared bit 0. For example, {"text":"hi"} keeps mask0 at
        // -1 and goes to the else branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return WidgetSettings.TextWidgetSettings(
                hideMobile = hideMobile as Boolean,
                text = text,
            )
        } else {
            // Use the synthetic defaults constructor so the missing value takes its default.
            val localConstructor: Constructor<WidgetSettings.TextWidgetSettings> =
                this.constructorRef ?: WidgetSettings.TextWidgetSettings::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // mask0 passes -1, which marks hideMobile for its default; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                hideMobile,
                text,
                mask0,
                null,
            )
        }
    }

    /**
     * The names are written in the same order as options, and a null text is passed to the
     * nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetSettings.TextWidgetSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideMobile")
        booleanAdapter.toJson(writer, value_.hideMobile)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("WidgetSettings.TextWidgetSettings").append(')')
    }
}
