/*
 * Reads and writes NotificationClickedRequest as a JSON object with a single clicked key, using
 * one Boolean adapter taken from Moshi at construction. Unknown keys are skipped. A missing or
 * null clicked value fails, and toJson rejects a null request.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class NotificationClickedRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationClickedRequest>() {

    private val options = JsonReader.Options.of("clicked")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "clicked")

    override fun fromJson(reader: JsonReader): NotificationClickedRequest {

        // Boxed, so a null after the loop shows that the key was absent.
        var clicked: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once, before the missing-key check.
                0 -> clicked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clicked", "clicked", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"other":1} skips other, leaves clicked null and throws here.
        return NotificationClickedRequest(clicked ?: throw Util.missingProperty("clicked", "clicked", reader))
    }

    override fun toJson(writer: JsonWriter, nullableValue: NotificationClickedRequest?) {

        val value = Objects.requireNonNull<NotificationClickedRequest>(nullableValue, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("clicked")
        booleanAdapter.toJson(writer, value.clicked)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("NotificationClickedRequest")
            append(')')
        }
    }
}
