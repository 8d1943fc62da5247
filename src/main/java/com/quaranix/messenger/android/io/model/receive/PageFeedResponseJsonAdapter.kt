/*
 * Converts between JSON objects and PageFeedResponse with Moshi, covering the paging counters, the
 * two boolean flags, an optional sort list and an item list stored under the JSON key "content".
 * Child adapters for Int, Boolean and the two list types are obtained once from the supplied Moshi
 * in the constructor and shared by fromJson and toJson. fromJson streams through the object in any
 * key order and puts each field into a nullable local. After the object closes, it rejects any
 * required field that never appeared, then builds the result. toJson writes every field in a fixed
 * order and refuses a null root value.
 */
package com.quaranix.messenger.android.io.model.receive

import app.json.adapterOf
import app.json.adapterOfType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PageFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PageFeedResponse>() {

    /**
     * Order matters here: selectName returns the index of the matched name, so these positions
     * must match the when branches in fromJson, for example "sort" at index 7 and "content" at
     * index 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "totalElements",
            "totalPages",
            "last",
            "first",
            "size",
            "number",
            "numberOfElements",
            "sort",
            "content"
        )

    /**
     * One Int adapter serves all five integer fields, so the name passed here is only the first of
     * them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapterOf<Int>(
        Int::class.java,
        "totalElements",
        "moshi.adapter(Int::class\u2026),\n      \"totalElements\")"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapterOf<Boolean>(
        Boolean::class.java,
        "last",
        "moshi.adapter(Boolean::c\u2026emptySet(),\n      \"last\")"
    )

    /**
     * Sort is the one field allowed to be null, so its adapter type is nullable.
     */
    private val nullableListOfSortEntityAdapter: JsonAdapter<List<SortEntity>?> =
        moshi.adapterOfType(
            Types.newParameterizedType(
                List::class.java,
                SortEntity::class.java
            ),
            "sort", "moshi.adapter(Types.newP\u2026      emptySet(), \"sort\")"
        )

    /**
     * Reads and writes the JSON "content" array, which fills the blogItems property.
     */
    private val listOfPageItemResponseAdapter: JsonAdapter<List<PageItemResponse>> =
        moshi.adapterOfType(
            Types.newParameterizedType(
                List::class.java,
                PageItemResponse::class.java
            ),
            "blogItems", "moshi.adapter(Types.newP\u2026 emptySet(), \"blogItems\")"
        )

    /**
     * Each local starts as null so that a field not yet seen can be detected after the loop. A key
     * that appears twice simply overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): PageFeedResponse {
        reader.beginObject()
        var totalElements: Int? = null
        var totalPages: Int? = null
        var last: Boolean? = null
        var first: Boolean? = null
        var size: Int? = null
        var number: Int? = null
        var numberOfElements: Int? = null
        var sort: List<SortEntity>? = null
        var blogItems: List<PageItemResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalElements = intAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails right away through
                    // unexpectedNull, which builds a JsonDataException naming the property and the
                    // reader's path. The other required fields follow the same pattern.
                    if (totalElements == null) {
                        throw Util.unexpectedNull(
                            "totalElements",
                            "totalElements",
                            reader
                        )
                    }
                }
                1 -> {
                    totalPages = intAdapter.fromJson(reader)
                    if (totalPages == null) {
                        throw Util.unexpectedNull(
                            "totalPages",
                            "totalPages",
                            reader
                        )
                    }
                }
                2 -> {
                    last = booleanAdapter.fromJson(reader)
                    if (last == null) {
                        throw Util.unexpectedNull(
                            "last",
                            "last",
                            reader
                        )
                    }
                }
                3 -> {
                    first = booleanAdapter.fromJson(reader)
                    if (first == null) {
                        throw Util.unexpectedNull(
                            "first",
                            "first",
                            reader
                        )
                    }
                }
                4 -> {
                    size = intAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull(
                            "size",
                            "size",
                            reader
                        )
                    }
                }
                5 -> {
                    number = intAdapter.fromJson(reader)
                    if (number == null) {
                        throw Util.unexpectedNull(
                            "number",
                            "number",
                            reader
                        )
                    }
                }
                6 -> {
                    numberOfElements = intAdapter.fromJson(reader)
                    if (numberOfElements == null) {
                        throw Util.unexpectedNull(
                            "numberOfElements",
                            "numberOfElements",
                            reader
                        )
                    }
                }
                // There is no null check here, so an explicit null and an absent "sort" key both
                // leave sort null in the result.
                7 -> sort = nullableListOfSortEntityAdapter.fromJson(reader)
                8 -> {
                    blogItems = listOfPageItemResponseAdapter.fromJson(reader)
                    // The error names both the property blogItems and the JSON key content, so the
                    // message points to the right place in the payload.
                    if (blogItems == null) {
                        throw Util.unexpectedNull(
                            "blogItems",
                            "content",
                            reader
                        )
                    }
                }
                -1 -> {
                    // An unknown key is skipped together with its value, which leaves the reader
                    // at the next key. For example, an extra "pageable" object is discarded
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After endObject, a required local that is still null means its key never appeared. The
        // checks run in declaration order, so only the first missing field is reported.
        if (totalElements == null) {
            throw Util.missingProperty("totalElements", "totalElements", reader)
        }
        if (totalPages == null) {
            throw Util.missingProperty("totalPages", "totalPages", reader)
        }
        if (last == null) {
            throw Util.missingProperty("last", "last", reader)
        }
        if (first == null) {
            throw Util.missingProperty("first", "first", reader)
        }
        if (size == null) {
            throw Util.missingProperty("size", "size", reader)
        }
        if (number == null) {
            throw Util.missingProperty("number", "number", reader)
        }
        if (numberOfElements == null) {
            throw Util.missingProperty(
                "numberOfElements",
                "numberOfElements",
                reader
            )
        }
        if (blogItems == null) {
            throw Util.missingProperty("blogItems", "content", reader)
        }
        // The checks above let Kotlin smart-cast every required local to non-null here. Only sort
        // may pass through as null.
        return PageFeedResponse(
            totalElements,
            totalPages,
            last,
            first,
            size,
            number,
            numberOfElements,
            sort,
            blogItems
        )
    }

    /**
     * This adapter does not handle a null root itself; callers that need null support must wrap it
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: PageFeedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalElements")
        intAdapter.toJson(writer, value.totalElements)
        writer.name("totalPages")
        intAdapter.toJson(writer, value.totalPages)
        writer.name("last")
        booleanAdapter.toJson(writer, value.last)
        writer.name("first")
        booleanAdapter.toJson(writer, value.first)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("numberOfElements")
        intAdapter.toJson(writer, value.numberOfElements)
        writer.name("sort")
        // The nullable sort adapter and the writer's settings decide how a null sort list is
        // emitted.
        nullableListOfSortEntityAdapter.toJson(writer, value.sort)
        // Item data is written back under "content", the same key fromJson reads, so output from
        // toJson can be parsed again by this adapter.
        writer.name("content")
        listOfPageItemResponseAdapter.toJson(writer, value.blogItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PageFeedResponse)"
}
