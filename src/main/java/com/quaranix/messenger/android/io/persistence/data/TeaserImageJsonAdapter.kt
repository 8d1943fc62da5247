/*
 * Converts TeaserImage objects to and from JSON objects with the keys fileId and senderId, both
 * read and written as nullable strings through one string adapter taken from the Moshi instance.
 * Reading and writing are independent, and no state is kept between calls beyond the adapters
 * built at construction.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeaserImageJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserImage>() {
    /**
     * The position of each name here (fileId 0, senderId 1) is the index selectName returns, so it
     * must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileId", "senderId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "fileId")

    override fun toString(): String = "GeneratedJsonAdapter(TeaserImage)"

    override fun fromJson(reader: JsonReader): TeaserImage {
        var fileId: String? = null
        var senderId: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names outside options without consuming them, so
                    // the name and then its value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }

                // fileId
                0 -> fileId = nullableStringAdapter.fromJson(reader)
                // senderId
                1 -> senderId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that is absent or explicitly null leaves its field null, and a repeated key keeps
        // the last value read.
        return TeaserImage(
                fileId = fileId,
                senderId = senderId
        )
    }

    override fun toJson(writer: JsonWriter, value_: TeaserImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileId")
        nullableStringAdapter.toJson(writer, value_.fileId)
        writer.name("senderId")
        nullableStringAdapter.toJson(writer, value_.senderId)
        writer.endObject()
    }
}
