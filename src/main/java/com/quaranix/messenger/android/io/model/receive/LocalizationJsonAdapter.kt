/*
 * Maps the localization JSON of a push payload to an empty Localization and back. Reading throws
 * away the value and writing emits an empty object.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocalizationJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Localization>() {
    override fun fromJson(reader: JsonReader): Localization {
        // Nothing of it is kept: the whole value is consumed.
        reader.skipValue()
        return Localization()
    }

    override fun toJson(writer: JsonWriter, value: Localization?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whatever was read, the output is always {}, because Localization holds no fields.
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Localization)"
}
