/*
 * Converts SingleFileWidgetResponse to and from a JSON object with five keys, all required and
 * none nullable. fromJson matches each name against a fixed option table and reads it through a
 * String, Int or settings adapter into nullable locals. After the object closes, it calls the
 * constructor and fails on any key that never appeared. toJson writes the same five keys in a
 * fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleFileWidgetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleFileWidgetResponse>() {

    /**
     * This order fixes the branch numbers in fromJson; unlisted keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "key", "slot", "priority",
        "settings"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "priority"
    )

    private val singleFileWidgetSettingsResponseAdapter: JsonAdapter<SingleFileWidgetSettingsResponse> =
        moshi.adapter(
            SingleFileWidgetSettingsResponse::class.java,
            emptySet(), "settings"
        )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SingleFileWidgetResponse {
        reader.beginObject()
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        // Boxed so an absent priority stays null and is not mistaken for 0.
        var priority: Int? = null
        var settings: SingleFileWidgetSettingsResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null fails at once via unexpectedNull; a repeated key
                // keeps its last value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> slot = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slot", "slot", reader)
                3 -> priority = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priority", "priority", reader)
                4 -> settings = singleFileWidgetSettingsResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settings", "settings", reader)
            }
        }
        reader.endObject()
        // Each absent property raises missingProperty, tested in the order listed, so only the
        // first missing one is reported.
        return SingleFileWidgetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SingleFileWidgetResponse?) {
        // Refuses null instead of writing JSON null; wrapping with nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("key")
        stringAdapter.toJson(writer, value.key)

        writer.name("slot")
        stringAdapter.toJson(writer, value.slot)

        writer.name("priority")
        intAdapter.toJson(writer, value.priority)

        writer.name("settings")
        // The nested settings value is written by its own adapter.
        singleFileWidgetSettingsResponseAdapter.toJson(writer, value.settings)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SingleFileWidgetResponse)"
}
