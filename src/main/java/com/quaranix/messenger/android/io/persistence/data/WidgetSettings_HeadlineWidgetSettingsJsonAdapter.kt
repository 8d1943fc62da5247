/*
 * Converts a HeadlineWidgetSettings to and from a JSON object with keys hideMobile, text and size,
 * using Boolean, String and HeadlineTextSize adapters from the Moshi instance. hideMobile may be
 * absent, in which case it comes from the constructor default, tracked by a bitmask as in the
 * other widget adapters. text and size are required and non-null. toJson writes all three keys in
 * a fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WidgetSettings_HeadlineWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.HeadlineWidgetSettings>() {
    /**
     * Positions match the when branches below: hideMobile is 0, text is 1 and size is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "text", "size")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "hideMobile")

    /**
     * This is a non-null adapter, so text may not be JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "text")

    private val headlineTextSizeAdapter: JsonAdapter<HeadlineTextSize> = moshi.adapter<HeadlineTextSize>(HeadlineTextSize::class.java,
        emptySet(), "size")

    @Volatile
    private var constructorRef: Constructor<WidgetSettings.HeadlineWidgetSettings>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"WidgetSettings.HeadlineWidgetSettings"})"

    override fun fromJson(reader: JsonReader): WidgetSettings.HeadlineWidgetSettings {
        var hideMobile = false
        var text: String? = null
        var size: HeadlineTextSize? = null
        // Only bit 0, for hideMobile, is ever cleared; text and size have no defaults in this
        // mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hideMobile = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "hideMobile", "hideMobile", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // A JSON null for text throws at once, while a missing key is caught only
                    // after the whole object has been read.
                    text = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "text", "text", reader)
                }
                2 -> {
                    // An explicit null size fails here, before the missing-key check runs.
                    size = headlineTextSizeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "size", "size", reader)
                }
            }
        }
        reader.endObject()
        // An object with text and size but no hideMobile leaves mask0 at -1 and takes the
        // reflective branch; adding hideMobile makes it -2, so the direct call is used.
        return if (mask0 == 0xfffffffe.toInt()) {
            WidgetSettings.HeadlineWidgetSettings(
                hideMobile = hideMobile,
                text = text ?: throw com.squareup.moshi.internal.Util.missingProperty("text", "text", reader),
                size = size ?: throw com.squareup.moshi.internal.Util.missingProperty("size", "size", reader)
            )
        } else {
            // The lookup is cached in constructorRef; the defaults constructor takes the three
            // parameters, the mask and a null marker.
            val localConstructor: Constructor<WidgetSettings.HeadlineWidgetSettings> =
                this.constructorRef ?:
                    WidgetSettings.HeadlineWidgetSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        String::class.java, HeadlineTextSize::class.java,
                        Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                hideMobile,
                text ?: throw com.squareup.moshi.internal.Util.missingProperty("text", "text", reader),
                size ?: throw com.squareup.moshi.internal.Util.missingProperty("size", "size", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetSettings.HeadlineWidgetSettings?) {
        // Writing a null object needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideMobile")
        booleanAdapter.toJson(writer, value_.hideMobile)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("size")
        headlineTextSizeAdapter.toJson(writer, value_.size)
        writer.endObject()
    }
}
