/*
 * Converts TeaserWidgetResponse to and from JSON, and requires all five keys to be present and
 * non-null. fromJson reads the object in one pass into nullable locals and rejects an explicit
 * null as soon as it is read. After the closing brace it rejects any key that never appeared, and
 * only then is the object built. toJson writes the five keys in a fixed order and delegates
 * settings to the adapter for TeaserWidgetSettingsResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TeaserWidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserWidgetResponse>() {
    private val options = JsonReader.Options.of("id", "key", "slot", "priority", "settings")

    /**
     * Shared by id, key and slot, which are all plain strings.
     */
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val intAdapter =
        moshi.adapter<Int>(Int::class.java, emptySet(), "priority")

    private val teaserWidgetSettingsResponseAdapter =
        moshi.adapter<TeaserWidgetSettingsResponse>(TeaserWidgetSettingsResponse::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): TeaserWidgetResponse {
        reader.beginObject()
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        // Nullable locals mark a key not yet seen; an Int default of 0 could not tell a missing
        // priority from a real 0.
        var priority: Int? = null
        var settings: TeaserWidgetSettingsResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value throws here, naming the field, so it never reaches the
                // absence checks below.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> key = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("key", "key", reader)
                2 -> slot = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("slot", "slot", reader)
                3 -> priority = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("priority", "priority", reader)
                4 -> settings = teaserWidgetSettingsResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("settings", "settings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws for a key the object lacked; for example
        // {"id":"a","key":"b","slot":"c","priority":1} fails on settings.
        return TeaserWidgetResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            key = key ?: throw missingProperty("key", "key", reader),
            slot = slot ?: throw missingProperty("slot", "slot", reader),
            priority = priority ?: throw missingProperty("priority", "priority", reader),
            settings = settings
                ?: throw missingProperty("settings", "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TeaserWidgetResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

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
        teaserWidgetSettingsResponseAdapter.toJson(writer, value.settings)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TeaserWidgetResponse)"
}
