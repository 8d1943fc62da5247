/*
 * Converts WidgetLayoutResponse to and from a JSON object with name, settings and widgets keys.
 * Nested values are not parsed here. Each one goes to an adapter that the Moshi instance supplies
 * at construction: one for the settings object, and one for a map of string keys to WidgetResponse
 * lists. fromJson accepts keys in any order, ignores unknown ones, and requires all three to be
 * present and non-null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WidgetLayoutResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetLayoutResponse>() {
    /**
     * The positions 0, 1 and 2 returned by selectName must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "settings",
        "widgets")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Parsing of the settings object is delegated entirely to whatever adapter Moshi returns for
     * WidgetLayoutSettingsResponse.
     */
    private val widgetLayoutSettingsResponseAdapter: JsonAdapter<WidgetLayoutSettingsResponse> =
            moshi.adapter(WidgetLayoutSettingsResponse::class.java, emptySet(), "settings")

    /**
     * The type token describes Map<String, List<WidgetResponse>>, so Moshi picks a map adapter.
     * Its keys are the JSON object's property names, and each value is an array of widgets.
     */
    private val mapOfStringListOfWidgetResponseAdapter:
            JsonAdapter<Map<String, List<WidgetResponse>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, WidgetResponse::class.java)),
            emptySet(), "widgets")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WidgetLayoutResponse").append(')') }

    override fun fromJson(reader: JsonReader): WidgetLayoutResponse {
        var name: String? = null
        var settings: WidgetLayoutSettingsResponse? = null
        var widgets: Map<String, List<WidgetResponse>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> settings = widgetLayoutSettingsResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("settings", "settings", reader)
                // An empty object {} yields an empty map and passes; only null or an absent key
                // fails.
                2 -> widgets = mapOfStringListOfWidgetResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("widgets", "widgets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in order, so a body missing both name and widgets reports
        // name.
        return WidgetLayoutResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
            widgets = widgets ?: throw Util.missingProperty("widgets", "widgets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetLayoutResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("settings")
        widgetLayoutSettingsResponseAdapter.toJson(writer, value.settings)
        writer.name("widgets")
        // Fields are always written in the order name, settings, widgets, whatever order they were
        // read in.
        mapOfStringListOfWidgetResponseAdapter.toJson(writer, value.widgets)
        writer.endObject()
    }
}
