/*
 * Reads and writes CalloutWidgetSettingsResponse as a JSON object through Moshi. _hideMobile and
 * md_text may be absent or null, but _callout is required. fromJson fills local variables from the
 * matched names and skips unknown keys. It checks for _callout only after the closing brace, so
 * keys may come in any order. toJson writes the three names in a fixed order and passes null
 * optional values to the nullable delegates.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalloutWidgetSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalloutWidgetSettingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "md_text",
            "_callout")

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, so a JSON null reads as Kotlin null
     * instead of failing as it would for a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "md_text")

    private val widgetCallOutClassResponseAdapter: JsonAdapter<WidgetCallOutClassResponse> =
            moshi.adapter(WidgetCallOutClassResponse::class.java, emptySet(), "_callout")

    override fun toString(): String = "GeneratedJsonAdapter(CalloutWidgetSettingsResponse)"

    override fun fromJson(reader: JsonReader): CalloutWidgetSettingsResponse {
        var _hideMobile: Boolean? = null
        var md_text: String? = null
        var _callout: WidgetCallOutClassResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A missing or null _hideMobile leaves the variable null, and the constructor
                // receives that null.
                0 -> _hideMobile = this.nullableBooleanAdapter.fromJson(reader)
                1 -> md_text = this.nullableStringAdapter.fromJson(reader)
                // _callout is the only non-null property: an explicit null fails here, and a
                // missing key fails after the loop.
                2 -> _callout = this.widgetCallOutClassResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_callout",
                            "_callout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalloutWidgetSettingsResponse(
                _hideMobile = _hideMobile,
                md_text = md_text,
                _callout = _callout ?: throw Util.missingProperty("_callout",
                        "_callout", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CalloutWidgetSettingsResponse?) {
        // Null input is rejected; nullSafe() is the way to write a nullable value.
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_hideMobile")
        this.nullableBooleanAdapter.toJson(writer, value._hideMobile)
        writer.name("md_text")
        this.nullableStringAdapter.toJson(writer, value.md_text)
        writer.name("_callout")
        this.widgetCallOutClassResponseAdapter.toJson(writer, value._callout)
        writer.endObject()
    }
}
