/*
 * Converts a recommended-blog-articles widget between JSON and
 * RecommendedBlogArticlesWidgetResponse, and all five properties are required. fromJson matches
 * each name against a prebuilt options table and hands each value to a per-type adapter. It builds
 * the object only after the whole JSON object has been read. toJson writes the same five names in
 * a fixed order through the same adapters. These adapters are created once from the Moshi instance
 * and reused on every call, so one string adapter serves id, key and slot.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecommendedBlogArticlesWidgetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {
    /**
     * The order here sets the indexes that selectName returns: id is 0 and settings is 4, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "key", "slot", "priority", "settings"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "priority")
    private val recommendedBlogArticlesWidgetSettingsResponseAdapter:
            JsonAdapter<RecommendedBlogArticlesWidgetSettingsResponse> =
        moshi.adapter(
            RecommendedBlogArticlesWidgetSettingsResponse::class.java, emptySet(),
            "settings"
        )

    override fun fromJson(reader: JsonReader): RecommendedBlogArticlesWidgetResponse {
        reader.beginObject()
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        var priority: Int? = null
        var settings: RecommendedBlogArticlesWidgetSettingsResponse? = null
        while (reader.hasNext()) {
            // A name not in options yields -1. The name and its whole value, including any nested
            // object, are skipped so the reader stays aligned. A repeated known name overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once with unexpectedNull,
                // which is a different error from the field being absent.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                1 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "key", "key", reader
                    )
                2 -> slot = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "slot", "slot", reader
                    )
                3 -> priority = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "priority", "priority", reader
                    )
                4 -> settings = recommendedBlogArticlesWidgetSettingsResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "settings", "settings", reader
                    )
            }
        }
        reader.endObject()
        // Absent fields are caught here, after endObject. For example,
        // {"id":"a","key":"k","slot":"s","priority":3} reaches this point with settings still null
        // and throws missingProperty for settings.
        return RecommendedBlogArticlesWidgetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Casting once here smart-casts value, so the lines below read key, slot, priority and
        // settings without further casts.
        stringAdapter.toJson(writer, (value as RecommendedBlogArticlesWidgetResponse).id)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("slot")
        stringAdapter.toJson(writer, value.slot)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("settings")
        recommendedBlogArticlesWidgetSettingsResponseAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendedBlogArticlesWidgetResponse)"
}
