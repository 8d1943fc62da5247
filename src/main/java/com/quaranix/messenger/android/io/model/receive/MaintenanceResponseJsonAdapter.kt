/*
 * Reads and writes MaintenanceResponse JSON for Moshi. fromJson walks the members of the object,
 * matches each name against options by its position and sends it to the Boolean or the nullable
 * String adapter. It skips unknown members and builds the response from the values it collected.
 * toJson writes both fields back in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaintenanceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MaintenanceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active", "message")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "active")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): MaintenanceResponse {
        // Starts at false, so a body without "active" matches the data class default; for example,
        // {"message":"x"} gives active=false.
        var active = false
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "active": null is rejected with a JsonDataException instead of being
                // read as false.
                0 -> active = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("active", "active", reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MaintenanceResponse(active = active, message = message)
    }

    override fun toJson(writer: JsonWriter, value: MaintenanceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MaintenanceResponse)"
}
