/*
 * Converts VideoWidgetSettings to and from JSON with Moshi. fromJson matches each name against
 * options, sends url, title and description through one shared nullable string adapter, and
 * records in mask0 whether hideMobile was read. If it was, the plain constructor runs; if not, a
 * reflective constructor cached in constructorRef builds the object so that Kotlin supplies the
 * hideMobile default. toJson writes the four properties in options order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WidgetSettings_VideoWidgetSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetSettings.VideoWidgetSettings>() {
    /**
     * Filled on first use of the defaults path and reused afterwards; volatile so other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetSettings.VideoWidgetSettings>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "hideMobile",
        "url",
        "title",
        "description",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hideMobile",
    )

    /**
     * Shared by url, title and description, since all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url",
    )

    override fun fromJson(reader: JsonReader): WidgetSettings.VideoWidgetSettings {
        // A placeholder only; when hideMobile is absent, the defaults constructor ignores it
        // because bit 0 of mask0 is still set.
        var hideMobile: Boolean? = false
        reader.beginObject()
        // Bit 0 cleared means hideMobile was read; otherwise its default is used.
        var mask0 = -1
        var url: String? = null
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hideMobile = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The string fields accept JSON null and are never required, so an absent
                    // value and a null value both end as null.
                    url = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, that is, hideMobile was read. For example, {"url":"u"}
        // leaves mask0 at -1, so the else branch supplies the default.
        if (mask0 == 0xfffffffe.toInt()) {
            return WidgetSettings.VideoWidgetSettings(
                hideMobile = hideMobile as Boolean,
                url = url,
                title = title,
                description = description,
            )
        } else {
            // Use the synthetic defaults constructor so the missing value takes its default.
            val localConstructor: Constructor<WidgetSettings.VideoWidgetSettings> =
                this.constructorRef ?: WidgetSettings.VideoWidgetSettings::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The argument order must match the parameter types passed to getDeclaredConstructor:
            // the four values, the mask, then null for the marker.
            return localConstructor.newInstance(
                hideMobile,
                url,
                title,
                description,
                mask0,
                null,
            )
        }
    }

    /**
     * A null url, title or description is handed to the nullable adapter, and the writer's null
     * setting decides whether those names are emitted.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetSettings.VideoWidgetSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideMobile")
        booleanAdapter.toJson(writer, value_.hideMobile)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("WidgetSettings.VideoWidgetSettings").append(')')
    }
}
