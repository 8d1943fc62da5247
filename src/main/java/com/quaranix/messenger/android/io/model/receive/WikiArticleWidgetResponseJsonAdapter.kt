/*
 * Reads and writes WikiArticleWidgetResponse as a JSON object with Moshi. fromJson matches each
 * name against the options table, reads values through shared delegate adapters and requires all
 * five properties, rejecting JSON nulls and missing fields alike. toJson writes the five
 * properties back in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WikiArticleWidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WikiArticleWidgetResponse>() {

    /**
     * The index of each name here is what selectName returns, so the order must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "key",
        "slot",
        "priority",
        "settings"
    )

    /**
     * Shared by id, key and slot; the last argument only names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

    private val wikiArticleWidgetSettingsResponseAdapter: JsonAdapter<WikiArticleWidgetSettingsResponse> =
        moshi.adapter(WikiArticleWidgetSettingsResponse::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): WikiArticleWidgetResponse {
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        var priority: Int? = null
        var settings: WikiArticleWidgetSettingsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any property throws at once through Util.unexpectedNull, naming
                // the property and the reader's path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
                3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                4 -> settings = wikiArticleWidgetSettingsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
                -1 -> {
                    // Unknown names return -1 and are skipped with their values, so extra fields
                    // in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // None of the properties has a default, so any of the five left unset after the loop
        // throws through Util.missingProperty.
        return WikiArticleWidgetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WikiArticleWidgetResponse?) {
        if (value == null) {
            // The value itself must be non-null; the message points to nullSafe() for writing
            // nulls.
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
        wikiArticleWidgetSettingsResponseAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    /**
     * Names the adapter and the type it handles.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("WikiArticleWidgetResponse")
        append(')')
    }
}
