/*
 * Converts between JSON objects and VideoWidgetResponse for Moshi. fromJson reads the keys in any
 * order into nullable locals and hands the nested settings object to the adapter for
 * VideoWidgetSettingsResponse. After the closing brace it requires all five keys to have been
 * present. toJson writes the same five keys in declaration order, so output it writes can be read
 * back by fromJson.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VideoWidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoWidgetResponse>() {

    /**
     * Indices 0 to 4 match the when branches in fromJson, and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "key",
            "slot",
            "priority",
            "settings")

    /**
     * Shared by id, key and slot.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "priority")

    /**
     * Moshi resolves this to the generated VideoWidgetSettingsResponseJsonAdapter, because that
     * class carries JsonClass(generateAdapter = true).
     */
    private val videoWidgetSettingsResponseAdapter: JsonAdapter<VideoWidgetSettingsResponse> =
            moshi.adapter(VideoWidgetSettingsResponse::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): VideoWidgetResponse {
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        var priority: Int? = null
        var settings: VideoWidgetSettingsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value; the nested settings object is consumed
            // whole by its adapter before the loop moves on.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)
                2 -> slot = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slot", "slot", reader)
                3 -> priority = intAdapter.fromJson(reader) ?: throw unexpectedNull("priority", "priority", reader)
                // A settings value of null fails immediately, unlike an absent settings key, which
                // fails after endObject.
                4 -> settings = videoWidgetSettingsResponseAdapter.fromJson(reader) ?: throw unexpectedNull("settings", "settings", reader)
                else -> {
                    // Unknown keys are skipped, name and value together, so extra fields never
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required: an object with id, key, slot and priority but no settings
        // throws missingProperty for settings.
        return VideoWidgetResponse(
                id = id ?: throw missingProperty("id", "id", reader),
                key = key ?: throw missingProperty("key", "key", reader),
                slot = slot ?: throw missingProperty("slot", "slot", reader),
                priority = priority ?: throw missingProperty("priority", "priority", reader),
                settings = settings ?: throw missingProperty("settings", "settings", reader))
    }

    /**
     * Settings go to the nested adapter, which writes a full inner object.
     */
    override fun toJson(writer: JsonWriter, value: VideoWidgetResponse?) {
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
        videoWidgetSettingsResponseAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    /**
     * The 41-character result fits the initial capacity of 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("VideoWidgetResponse").append(')')
    }
}
