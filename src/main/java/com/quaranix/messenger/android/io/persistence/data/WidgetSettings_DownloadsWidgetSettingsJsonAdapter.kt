/*
 * Converts a DownloadsWidgetSettings to and from a JSON object with keys hideMobile, files and
 * title, handing each value to a child adapter taken from the Moshi instance. fromJson accepts the
 * keys in any order and records in a bitmask whether hideMobile was present. It then calls either
 * the plain constructor or a cached reflective defaults constructor, and toJson writes all three
 * keys in a fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class WidgetSettings_DownloadsWidgetSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetSettings.DownloadsWidgetSettings>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 2 must follow this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hideMobile", "files", "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "hideMobile")

    private val nullableListOfWidgetAppResponseAdapter: JsonAdapter<List<WidgetAppResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WidgetAppResponse::class.java), emptySet(),
            "files")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "title")

    /**
     * Set on the first object that lacks hideMobile; concurrent first lookups just store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetSettings.DownloadsWidgetSettings>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"WidgetSettings.DownloadsWidgetSettings"})"

    override fun fromJson(reader: JsonReader): WidgetSettings.DownloadsWidgetSettings {
        var hideMobile = false
        var files: List<WidgetAppResponse>? = null
        var title: String? = null
        // Every bit starts set; clearing bit 0 marks hideMobile as read, while a set bit asks the
        // constructor for its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here rather than falling back to the default.
                    hideMobile = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "hideMobile", "hideMobile", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // An absent files or title simply stays null, since the mask does not track
                    // them.
                    files = nullableListOfWidgetAppResponseAdapter.fromJson(reader)
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Equals -2 only when hideMobile was read; for {"title":"x"}, mask0 stays -1 and the else
        // branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            WidgetSettings.DownloadsWidgetSettings(
                hideMobile = hideMobile,
                files = files,
                title = title
            )
        } else {
            // Kotlin's defaults constructor takes the parameters, the Int mask and a marker passed
            // as null; with bit 0 set, it ignores the false local and applies hideMobile's
            // declared default.
            val localConstructor: Constructor<WidgetSettings.DownloadsWidgetSettings> =
                this.constructorRef ?:
                    WidgetSettings.DownloadsWidgetSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                hideMobile,
                files,
                title,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetSettings.DownloadsWidgetSettings?) {
        // Null is refused here; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideMobile")
        booleanAdapter.toJson(writer, value_.hideMobile)
        writer.name("files")
        nullableListOfWidgetAppResponseAdapter.toJson(writer, value_.files)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
