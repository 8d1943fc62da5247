/*
 * Streams AttachmentMetadata to and from JSON with Moshi, delegating the single image field to the
 * ImageMetaData adapter and ignoring any other keys.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttachmentMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttachmentMetadata>() {

    override fun toString(): String = "GeneratedJsonAdapter(AttachmentMetadata)"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "image",
    )

    /**
     * The adapter is fetched once at construction from the given Moshi instance and reused for
     * every read and write.
     */
    private val nullableImageMetaDataAdapter: JsonAdapter<ImageMetaData?> = moshi.adapter(
        ImageMetaData::class.java,
        emptySet(),
        "image",
    )

    override fun fromJson(reader: JsonReader): AttachmentMetadata {
        reader.beginObject()

        // This stays null when the image key is missing, matching the constructor default.
        var image: ImageMetaData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = nullableImageMetaDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1, and skipping both name and value keeps the reader
                    // aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return AttachmentMetadata(
            image = image,
        )
    }

    override fun toJson(writer: JsonWriter, value: AttachmentMetadata?) {
        val value = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("image")
        nullableImageMetaDataAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
