/*
 * Converts a ButtonWidgetResponse to and from a JSON object in which all five fields are required.
 * The constructor gets one sub-adapter per value type from Moshi, and both directions reuse them.
 * fromJson matches each key to an index in `options` and reads its value with the matching
 * sub-adapter. It rejects an explicit JSON null at once and reports any absent key only after the
 * whole object has been read. Keys it does not recognise are skipped. toJson writes all five
 * fields back in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonWidgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonWidgetResponse>() {
    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 4 in
     * fromJson depend on this order, and reordering the names would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "key", "slot", "priority", "settings")

    /**
     * This one adapter reads and writes id, key and slot alike; the trailing name only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "priority"
    )

    private val buttonWidgetSettingsResponseAdapter: JsonAdapter<ButtonWidgetSettingsResponse> =
        moshi.adapter(ButtonWidgetSettingsResponse::class.java, emptySet(), "settings")

    override fun fromJson(reader: JsonReader): ButtonWidgetResponse {
        reader.beginObject()
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        var priority: Int? = null
        var settings: ButtonWidgetSettingsResponse? = null
        while (reader.hasNext()) {
            // Any key not in `options` gives -1. If a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit null such as {"id": null} fails here with unexpectedNull, while
                    // a missing "id" fails later with missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                2 -> {
                    slot = stringAdapter.fromJson(reader)
                    if (slot == null) {
                        throw Util.unexpectedNull("slot", "slot", reader)
                    }
                }
                3 -> {
                    priority = intAdapter.fromJson(reader)
                    if (priority == null) {
                        throw Util.unexpectedNull("priority", "priority", reader)
                    }
                }
                4 -> {
                    settings = buttonWidgetSettingsResponseAdapter.fromJson(reader)
                    if (settings == null) {
                        throw Util.unexpectedNull("settings", "settings", reader)
                    }
                }
                -1 -> {
                    // Both the unknown name and its whole value are consumed, including any nested
                    // object or array, so the reader stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so only the first missing field is reported; if
        // both id and slot are absent, the error names id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        } else if (slot == null) {
            throw Util.missingProperty("slot", "slot", reader)
        } else if (priority == null) {
            throw Util.missingProperty("priority", "priority", reader)
        } else if (settings == null) {
            throw Util.missingProperty("settings", "settings", reader)
        } else {
            // Every field has been checked for null above, so all of them are non-null here.
            return ButtonWidgetResponse(id, key, slot, priority, settings)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ButtonWidgetResponse?) {
        // Null is refused rather than written; the Moshi nullSafe() wrapper is the way to allow
        // null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always contains all five keys in this order, whatever order the input had.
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
        buttonWidgetSettingsResponseAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ButtonWidgetResponse"})"
}
