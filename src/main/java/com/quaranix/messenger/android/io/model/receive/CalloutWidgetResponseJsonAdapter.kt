/*
 * Converts a JSON object to and from CalloutWidgetResponse with Moshi, and requires all five
 * properties to be present and non-null. fromJson matches each name against a fixed Options table
 * and hands the value to a per-type delegate adapter. It builds the object only after the closing
 * brace. toJson writes the same five names in a fixed order. The delegates are looked up once,
 * when the adapter is constructed, and every call then reuses them.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalloutWidgetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalloutWidgetResponse>() {
    /**
     * The position of each name here is the number that selectName returns in fromJson, so
     * reordering this list means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key",
            "slot", "priority", "settings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

    private val calloutWidgetSettingsResponseAdapter: JsonAdapter<CalloutWidgetSettingsResponse> =
            moshi.adapter(CalloutWidgetSettingsResponse::class.java, emptySet(), "settings")

    override fun toString(): String = "GeneratedJsonAdapter(CalloutWidgetResponse)"

    override fun fromJson(reader: JsonReader): CalloutWidgetResponse {
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        var priority: Int? = null
        var settings: CalloutWidgetSettingsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the value read earlier, so the last occurrence of a key
            // wins.
            when (reader.selectName(this.options)) {
                // An explicit JSON null for any property throws at once, naming the property and
                // the reader path, rather than being stored.
                0 -> id = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id",
                            "id", reader)
                1 -> key = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key",
                            "key", reader)
                2 -> slot = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slot",
                            "slot", reader)
                3 -> priority = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priority",
                            "priority", reader)
                4 -> settings = this.calloutWidgetSettingsResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("settings",
                            "settings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next name, so
                    // unknown keys are tolerated rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent properties are checked only after the loop, so keys may arrive in any order; the
        // first one missing in declaration order raises missingProperty.
        return CalloutWidgetResponse(
                id = id ?: throw Util.missingProperty("id",
                        "id", reader),
                key = key ?: throw Util.missingProperty("key",
                        "key", reader),
                slot = slot ?: throw Util.missingProperty("slot",
                        "slot", reader),
                priority = priority ?: throw Util.missingProperty("priority",
                        "priority", reader),
                settings = settings ?: throw Util.missingProperty("settings",
                        "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CalloutWidgetResponse?) {
        if (value == null) {
            // Null input is rejected here; wrapping this adapter with nullSafe() makes it write
            // JSON null instead.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.name("slot")
        this.stringAdapter.toJson(writer, value.slot)
        writer.name("priority")
        this.intAdapter.toJson(writer, value.priority)
        writer.name("settings")
        this.calloutWidgetSettingsResponseAdapter.toJson(writer, value.settings)
        writer.endObject()
    }
}
