/*
 * Converts BlogArticleWidgetResponse to and from a JSON object with five required members.
 * fromJson collects each member into a nullable local as it appears, in any order, and checks that
 * all five were seen only after the object closes. toJson writes them back in a fixed order. The
 * settings member goes to the adapter Moshi supplies for BlogArticleWidgetSettingsResponse, so its
 * nested fields are parsed there.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlogArticleWidgetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlogArticleWidgetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "key", "slot", "priority", "settings"
    )

    /**
     * This single String adapter is reused for id, key and slot even though it is created under
     * the name id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "priority")

    private val blogArticleWidgetSettingsResponseAdapter:
            JsonAdapter<BlogArticleWidgetSettingsResponse> =
        moshi.adapter(BlogArticleWidgetSettingsResponse::class.java,
            emptySet(), "settings")

    override fun fromJson(reader: JsonReader): BlogArticleWidgetResponse {
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        var priority: Int? = null
        var settings: BlogArticleWidgetSettingsResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index order follows options: 0 id, 1 key, 2 slot, 3 priority, 4 settings. A member
            // that is present with an explicit JSON null fails at once through unexpectedNull,
            // while a repeated member simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot",
                    "slot", reader)
                3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                    "priority", reader)
                4 -> settings = blogArticleWidgetSettingsResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settings", "settings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A member that never appeared is still null here and fails through missingProperty; for
        // example, an object with id, key, slot and settings but no priority throws on priority.
        return BlogArticleWidgetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, so callers that need nulls must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: BlogArticleWidgetResponse?) {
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
        blogArticleWidgetSettingsResponseAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BlogArticleWidgetResponse").append(')')
    }
}
