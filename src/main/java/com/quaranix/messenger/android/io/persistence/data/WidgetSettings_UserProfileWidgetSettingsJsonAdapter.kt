/*
 * Converts UserProfileWidgetSettings to and from JSON with Moshi. All three properties are
 * required: fromJson collects them in any order, skips unknown names, and calls the constructor
 * directly, with no defaults path and no cached constructor. toJson writes them back in the order
 * of options.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WidgetSettings_UserProfileWidgetSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetSettings.UserProfileWidgetSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hideMobile",
        "selectedUser",
        "showInfo",
    )

    /**
     * Shared by hideMobile and showInfo, which are both booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hideMobile",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "selectedUser",
    )

    override fun fromJson(reader: JsonReader): WidgetSettings.UserProfileWidgetSettings {
        reader.beginObject()
        var hideMobile: Boolean? = null
        var selectedUser: String? = null
        var showInfo: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws unexpectedNull at once, and a repeated name
                // keeps the last value.
                0 -> hideMobile = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hideMobile", "hideMobile", reader)
                1 -> selectedUser = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selectedUser", "selectedUser", reader)
                2 -> showInfo = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showInfo", "showInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field never seen is still null here and throws missingProperty. For example,
        // {"hideMobile":true,"showInfo":false} fails on selectedUser.
        return WidgetSettings.UserProfileWidgetSettings(
            hideMobile = hideMobile ?: throw Util.missingProperty("hideMobile", "hideMobile", reader),
            selectedUser = selectedUser ?: throw Util.missingProperty("selectedUser", "selectedUser", reader),
            showInfo = showInfo ?: throw Util.missingProperty("showInfo", "showInfo", reader),
        )
    }

    /**
     * Null input is refused rather than written; the three names are then written in options
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetSettings.UserProfileWidgetSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideMobile")
        booleanAdapter.toJson(writer, value_.hideMobile)
        writer.name("selectedUser")
        stringAdapter.toJson(writer, value_.selectedUser)
        writer.name("showInfo")
        booleanAdapter.toJson(writer, value_.showInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("WidgetSettings.UserProfileWidgetSettings").append(')')
    }
}
