/*
 * Converts an ImageWidgetSettings to and from a JSON object with keys hideMobile, imageId,
 * imageSenderId, url and linkTarget. Only hideMobile is non-null, and it falls back to its
 * constructor default when absent. The three string keys share one nullable String adapter, and
 * linkTarget uses a nullable Boolean adapter. fromJson gathers the keys into locals and then
 * constructs directly or through the cached defaults constructor, and toJson emits every key in a
 * fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WidgetSettings_ImageWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.ImageWidgetSettings>() {
    /**
     * Indexes run from 0 for hideMobile through 4 for linkTarget, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hideMobile",
        "imageId", "imageSenderId", "url", "linkTarget")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "hideMobile")

    /**
     * Shared by imageId, imageSenderId and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "imageId")

    /**
     * The boxed type lets a JSON null for linkTarget become a Kotlin null instead of an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "linkTarget")

    @Volatile
    private var constructorRef: Constructor<WidgetSettings.ImageWidgetSettings>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"WidgetSettings.ImageWidgetSettings"})"

    override fun fromJson(reader: JsonReader): WidgetSettings.ImageWidgetSettings {
        var hideMobile = false
        var imageId: String? = null
        var imageSenderId: String? = null
        var url: String? = null
        var linkTarget: Boolean? = null
        // Bit 0 is the only one cleared, when hideMobile is read; the four nullable fields are not
        // tracked.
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
                    // Each of these keys may be JSON null or absent, and both cases give null.
                    imageId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    imageSenderId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    linkTarget = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For example, {"url":"u"} leaves mask0 at -1, so the defaults constructor supplies
        // hideMobile, while {"hideMobile":true} gives -2 and uses the direct constructor with the
        // other four fields as null.
        return if (mask0 == 0xfffffffe.toInt()) {
            WidgetSettings.ImageWidgetSettings(hideMobile = hideMobile, imageId = imageId,
                imageSenderId = imageSenderId, url = url, linkTarget = linkTarget)
        } else {
            // The parameter types must match the defaults constructor exactly: the five fields,
            // the Int mask and the marker, which is passed as null.
            val localConstructor: Constructor<WidgetSettings.ImageWidgetSettings> =
                this.constructorRef ?:
                    WidgetSettings.ImageWidgetSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                hideMobile,
                imageId,
                imageSenderId,
                url,
                linkTarget,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetSettings.ImageWidgetSettings?) {
        // A null value throws; nullSafe() adapts the adapter to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideMobile")
        booleanAdapter.toJson(writer, value_.hideMobile)
        writer.name("imageId")
        nullableStringAdapter.toJson(writer, value_.imageId)
        writer.name("imageSenderId")
        nullableStringAdapter.toJson(writer, value_.imageSenderId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        // Null fields are still named here; whether a null appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("linkTarget")
        nullableBooleanAdapter.toJson(writer, value_.linkTarget)
        writer.endObject()
    }
}
