/*
 * Converts ButtonWidgetSettingsResponse to and from JSON. Only `_button` is required;
 * `_hideMobile`, `text` and `_url` may be null or absent and then stay null. fromJson maps keys
 * through `options` to per-type sub-adapters, skips unknown keys and checks for `_button` only
 * after the object closes. toJson writes the four fields in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonWidgetSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButtonWidgetSettingsResponse>() {
    /**
     * The branch indexes in fromJson follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_hideMobile", "text", "_url", "_button")

    /**
     * javaObjectType asks for the boxed Boolean so that this adapter can return null for a JSON
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "_hideMobile"
    )

    /**
     * This adapter is shared by text and _url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text"
    )

    private val widgetButtonClassResponseAdapter: JsonAdapter<WidgetButtonClassResponse> =
        moshi.adapter(WidgetButtonClassResponse::class.java, emptySet(), "_button")

    override fun fromJson(reader: JsonReader): ButtonWidgetSettingsResponse {
        reader.beginObject()
        var _hideMobile: Boolean? = null
        var text: String? = null
        var _url: String? = null
        var _button: WidgetButtonClassResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so {"text": null} and an absent "text" both produce
                // null.
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> _url = nullableStringAdapter.fromJson(reader)
                3 -> {
                    _button = widgetButtonClassResponseAdapter.fromJson(reader)
                    if (_button == null) {
                        throw Util.unexpectedNull("_button", "_button", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"text": "Go"} fails here because _button is missing.
        if (_button == null) {
            throw Util.missingProperty("_button", "_button", reader)
        } else {
            return ButtonWidgetSettingsResponse(_hideMobile, text, _url, _button)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ButtonWidgetSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_hideMobile")
        // Null values are passed to the writer, and whether the key then appears depends on the
        // writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_._hideMobile)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("_url")
        nullableStringAdapter.toJson(writer, value_._url)
        writer.name("_button")
        widgetButtonClassResponseAdapter.toJson(writer, value_._button)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ButtonWidgetSettingsResponse"})"
}
