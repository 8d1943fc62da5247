/*
 * Reads and writes NewsOriginalAuthor as a JSON object with id, slug and displayName keys, all
 * optional and nullable. fromJson walks the object once, matching keys by their index in options
 * and skipping unknown ones. It then builds the result, so an absent key and a JSON null both end
 * as null. toJson writes the three keys in fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class NewsOriginalAuthorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsOriginalAuthor>() {
    /**
     * Each key's position must match its when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "displayName")

    /**
     * Shared by all three properties, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): NewsOriginalAuthor {
        var id: String? = null
        var slug: String? = null
        var displayName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so it and its value are
                    // skipped explicitly.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is required, so an empty object yields an author with all three properties null.
        return NewsOriginalAuthor(
            id = id,
            slug = slug,
            displayName = displayName
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsOriginalAuthor?) {
        // A null value throws rather than writing JSON null; wrap with nullSafe() to allow it.
        val newsOriginalAuthor = Objects.requireNonNull<NewsOriginalAuthor>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, newsOriginalAuthor.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, newsOriginalAuthor.slug)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, newsOriginalAuthor.displayName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsOriginalAuthor)"
    }
}
