/*
 * Reads and writes LatestFilesWidgetResponse as a flat JSON object with five required keys. One
 * string adapter serves id, key and slot, while priority and settings have their own adapters, all
 * fetched from the Moshi instance at construction. fromJson gathers values in nullable locals and
 * only then calls the constructor, so a missing or null key ends in an exception rather than a
 * default.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatestFilesWidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LatestFilesWidgetResponse>() {

    /**
     * Indices follow this order, so "slot" selects 2 and "settings" selects 4; reordering this
     * list means changing the when branches to match.
     */
    private val options = JsonReader.Options.of("id", "key", "slot", "priority", "settings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Requested as the primitive int type, matching the non-null Int priority property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "priority")

    private val latestFilesWidgetSettingsResponseAdapter: JsonAdapter<LatestFilesWidgetSettingsResponse> =
        moshi.adapter(LatestFilesWidgetSettingsResponse::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): LatestFilesWidgetResponse {
        reader.beginObject()
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        var priority: Int? = null
        var settings: LatestFilesWidgetSettingsResponse? = null
        while (reader.hasNext()) {
            // An unrecognised key such as "extra" yields -1 and is skipped with its value, so
            // unknown fields are ignored; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
                3 -> priority = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priority", "priority", reader)
                4 -> settings = latestFilesWidgetSettingsResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settings", "settings", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor argument order, so when several are absent the
        // error names id before key, slot, priority or settings.
        return LatestFilesWidgetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LatestFilesWidgetResponse?) {
        // Null is rejected rather than written as JSON null; callers that want null written must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("slot")
        stringAdapter.toJson(writer, value_.slot)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("settings")
        latestFilesWidgetSettingsResponseAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LatestFilesWidgetResponse)"
}
