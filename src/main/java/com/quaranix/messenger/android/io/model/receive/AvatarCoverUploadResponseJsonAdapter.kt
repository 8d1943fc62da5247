/*
 * Converts AvatarCoverUploadResponse to and from a two-key JSON object using Moshi. Both fields
 * are optional in fromJson. An absent key, an explicit null and a skipped unknown key all lead to
 * the same outcome for the fields: they stay null, and no error is thrown.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class AvatarCoverUploadResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarCoverUploadResponse>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("avatar", "cover")

    /**
     * The nullable String adapter lets a JSON null pass through as null instead of failing, unlike
     * a non-null adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "avatar",
        )

    override fun fromJson(reader: JsonReader): AvatarCoverUploadResponse {
        reader.beginObject()
        var avatar: String? = null
        var cover: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value replaces the earlier one.
                0 -> avatar = nullableStringAdapter.fromJson(reader)
                1 -> cover = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AvatarCoverUploadResponse(
            avatar = avatar,
            cover = cover,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AvatarCoverUploadResponse?,
    ) {
        // Only the response object itself must be non-null, while avatar and cover are written as
        // JSON null when they are absent.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value!!.avatar)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value.cover)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AvatarCoverUploadResponse)"
}
