/*
 * Reads and writes AppSettingsResponse using Moshi streaming calls. fromJson matches each key
 * against a fixed option table and reads its value through a per-type adapter. toJson writes the
 * same five keys, so its output reads back through fromJson.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppSettingsResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(AppSettingsResponse)"

    /**
     * Position here is what the when in fromJson switches on, from 0 for showAuthors to 4 for
     * _translatedContent, so reordering breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "showAuthors",
        "editorType",
        "authorType",
        "commentsAllowed",
        "_translatedContent",
    )

    /**
     * One Boolean adapter serves both showAuthors and commentsAllowed, and the boxed class lets a
     * JSON null come back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "showAuthors",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "editorType",
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "translatedContent",
    )

    override fun fromJson(reader: JsonReader): AppSettingsResponse {
        reader.beginObject()

        // Absent fields keep the constructor defaults; an explicit null is taken as is.
        var showAuthors: Boolean? = null
        var editorType: String? = null
        var authorType: String? = null
        // This starts at false, not null, to match the constructor default. A payload without a
        // commentsAllowed key yields false, while an explicit null yields null.
        var commentsAllowed: Boolean? = false
        var translatedContent: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showAuthors = nullableBooleanAdapter.fromJson(reader)
                1 -> editorType = nullableStringAdapter.fromJson(reader)
                2 -> authorType = nullableStringAdapter.fromJson(reader)
                3 -> commentsAllowed = nullableBooleanAdapter.fromJson(reader)
                4 -> translatedContent = nullableListOfStringAdapter.fromJson(reader)

                -1 -> {
                    // selectName gives -1 for a key not in options. Skipping the name and its
                    // whole value, nested content included, leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return AppSettingsResponse(
            showAuthors = showAuthors,
            editorType = editorType,
            authorType = authorType,
            commentsAllowed = commentsAllowed,
            translatedContent = translatedContent,
        )
    }

    override fun toJson(writer: JsonWriter, value: AppSettingsResponse?) {
        val value = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Every key is written even when its value is null, and whether those null entries appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("showAuthors")
        nullableBooleanAdapter.toJson(writer, value.showAuthors)

        writer.name("editorType")
        nullableStringAdapter.toJson(writer, value.editorType)

        writer.name("authorType")
        nullableStringAdapter.toJson(writer, value.authorType)

        writer.name("commentsAllowed")
        nullableBooleanAdapter.toJson(writer, value.commentsAllowed)

        writer.name("_translatedContent")
        nullableListOfStringAdapter.toJson(writer, value.translatedContent)

        writer.endObject()
    }
}
