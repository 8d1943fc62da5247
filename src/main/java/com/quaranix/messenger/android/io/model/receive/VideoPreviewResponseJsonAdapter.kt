/*
 * Converts between JSON objects and VideoPreviewResponse for Moshi. fromJson walks the object's
 * keys once and stores each recognised value in a local. Only after the closing brace does it
 * check that id, type and position arrived, and the other seven fields may be absent or null.
 * toJson writes all ten keys in a fixed order. Both directions share the four delegate adapters,
 * which are built once when the adapter is constructed.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VideoPreviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoPreviewResponse>() {

    /**
     * The key order fixes the indices that selectName returns, so "id" is 0 and "description" is
     * 9; reordering this list without changing the when branches would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "type",
            "position",
            "videoUrl",
            "width",
            "height",
            "url",
            "thumbnailUrl",
            "title",
            "description")

    /**
     * One instance serves every required String field, both id and type, for reading and for
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Primitive int adapter for position, the only required number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "videoUrl")

    /**
     * Boxed Int, so width and height can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "width")

    override fun fromJson(reader: JsonReader): VideoPreviewResponse {
        // A local still null after the loop means the key never appeared, or for a nullable field
        // that it appeared as null.
        var id: String? = null
        var type: String? = null
        var position: Int? = null
        var videoUrl: String? = null
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        var thumbnailUrl: String? = null
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and falls to else; a repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails right here, while an absent key
                // is caught only after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                2 -> position = intAdapter.fromJson(reader) ?: throw unexpectedNull("position", "position", reader)
                3 -> videoUrl = nullableStringAdapter.fromJson(reader)
                4 -> width = nullableIntAdapter.fromJson(reader)
                5 -> height = nullableIntAdapter.fromJson(reader)
                6 -> url = nullableStringAdapter.fromJson(reader)
                7 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                8 -> title = nullableStringAdapter.fromJson(reader)
                9 -> description = nullableStringAdapter.fromJson(reader)
                else -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key; for example {"id":"a","type":"b","position":3,"extra":[1]} skips extra
                    // and yields a response with width null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields missing from the object throw here; an object holding only id and type
        // fails on position.
        return VideoPreviewResponse(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                position = position ?: throw missingProperty("position", "position", reader),
                videoUrl = videoUrl,
                width = width,
                height = height,
                url = url,
                thumbnailUrl = thumbnailUrl,
                title = title,
                description = description)
    }

    /**
     * Writes every key, required ones first; nullable fields pass null to their adapters, and
     * Moshi's writer drops such a name and value unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value: VideoPreviewResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * "GeneratedJsonAdapter(VideoPreviewResponse)" is 42 characters, so the initial capacity of 45
     * avoids growing the builder.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("VideoPreviewResponse").append(')')
    }
}
