/*
 * Reads and writes LikeDetailsResponse as a JSON object with the string keys id, slug and
 * displayName, all through one Moshi String adapter. fromJson stores each key in a nullable local
 * as it appears and skips unknown keys. It builds the response only after the object closes, so
 * key order in the JSON does not matter. toJson writes the three keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LikeDetailsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "displayName")
    /**
     * A single adapter serves all three keys because they share the String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): LikeDetailsResponse {
        var id: String? = null
        var slug: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, which is separate from an absent key; absent
                // keys are caught after the loop. A repeated key simply overwrites the earlier
                // value.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> slug = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slug", "slug", reader)
                2 -> displayName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local that is still null here was never present in the JSON, and missingProperty
        // raises an error that names that key.
        return LikeDetailsResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                displayName = displayName
                        ?: throw Util.missingProperty("displayName", "displayName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LikeDetailsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LikeDetailsResponse)"
}
