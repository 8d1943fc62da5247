/*
 * Converts TeaserWidgetSettings to and from a JSON object with Moshi. fromJson walks the object's
 * names once, matches each against options by index and hands the value to the matching per-type
 * adapter built in the constructor. It then builds the instance with the plain constructor, or,
 * when hideMobile was absent, through a cached reflective constructor that lets Kotlin fill in
 * that default. toJson writes the five properties back in a fixed order. constructorRef is the
 * only mutable state and is shared across calls.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WidgetSettings_TeaserWidgetSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetSettings.TeaserWidgetSettings>() {
    /**
     * Cached on first use of the defaults path and volatile, so a reference stored by one thread
     * is seen by others; threads racing on the first call may each look it up and store an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetSettings.TeaserWidgetSettings>? = null

    /**
     * selectName returns the position of a name in this list, so this order fixes the case numbers
     * 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hideMobile",
        "format",
        "imageHeight",
        "autoPlayDelay",
        "slides",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hideMobile",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "format",
    )

    /**
     * Uses the boxed Int type so the imageHeight value may be null; the result is stored without a
     * null check.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "imageHeight",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "autoPlayDelay",
    )

    private val listOfTeaserSlideAdapter: JsonAdapter<List<TeaserSlide>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TeaserSlide::class.java),
        emptySet(),
        "slides",
    )

    override fun fromJson(reader: JsonReader): WidgetSettings.TeaserWidgetSettings {
        // This is only a placeholder. When hideMobile is absent, bit 0 of mask0 stays set, and the
        // defaults constructor ignores this false in favour of the class's declared default.
        var hideMobile: Boolean? = false
        reader.beginObject()
        // Bit 0 cleared means hideMobile was read; otherwise its default is used.
        var mask0 = -1
        var format: String? = null
        var imageHeight: Int? = null
        var autoPlayDelay: Int? = null
        var slides: List<TeaserSlide>? = null
        while (reader.hasNext()) {
            // Duplicate names are not rejected, so a later occurrence overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    hideMobile = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A format that is present but null fails here with unexpectedNull, while an
                // absent format fails later with missingProperty.
                1 -> format = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("format", "format", reader)
                2 -> {
                    imageHeight = nullableIntAdapter.fromJson(reader)
                }
                3 -> autoPlayDelay = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("autoPlayDelay", "autoPlayDelay", reader)
                4 -> slides = listOfTeaserSlideAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slides", "slides", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2, which is reached only when case 0 cleared bit 0. Example:
        // {"format":"grid","autoPlayDelay":3000,"slides":[]} leaves mask0 at -1, so the else
        // branch runs and hideMobile takes its declared default.
        if (mask0 == 0xfffffffe.toInt()) {
            return WidgetSettings.TeaserWidgetSettings(
                hideMobile = hideMobile as Boolean,
                format = format ?: throw Util.missingProperty("format", "format", reader),
                imageHeight = imageHeight,
                autoPlayDelay = autoPlayDelay ?: throw Util.missingProperty("autoPlayDelay", "autoPlayDelay", reader),
                slides = slides ?: throw Util.missingProperty("slides", "slides", reader),
            )
        } else {
            // Use the synthetic defaults constructor so the missing value takes its default.
            val localConstructor: Constructor<WidgetSettings.TeaserWidgetSettings> =
                this.constructorRef ?: WidgetSettings.TeaserWidgetSettings::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the parameter types above: the five values, then mask0, then null
            // for the marker. format, autoPlayDelay and slides are still required on this path.
            return localConstructor.newInstance(
                hideMobile,
                format ?: throw Util.missingProperty("format", "format", reader),
                imageHeight,
                autoPlayDelay ?: throw Util.missingProperty("autoPlayDelay", "autoPlayDelay", reader),
                slides ?: throw Util.missingProperty("slides", "slides", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all five names in the same order as options. A null imageHeight goes through the
     * nullable adapter, and the writer's own null setting decides whether that pair appears.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetSettings.TeaserWidgetSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideMobile")
        booleanAdapter.toJson(writer, value_.hideMobile)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("imageHeight")
        nullableIntAdapter.toJson(writer, value_.imageHeight)
        writer.name("autoPlayDelay")
        intAdapter.toJson(writer, value_.autoPlayDelay)
        writer.name("slides")
        listOfTeaserSlideAdapter.toJson(writer, value_.slides)
        writer.endObject()
    }

    /**
     * 63 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("WidgetSettings.TeaserWidgetSettings").append(')')
    }
}
