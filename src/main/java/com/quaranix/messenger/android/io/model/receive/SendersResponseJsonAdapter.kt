/*
 * Converts a paged JSON object of senders to and from SendersResponse using Moshi. fromJson reads
 * the keys in any order and matches each name against a fixed option table. It passes each value
 * to a per-type adapter held in a field, then builds the object once the closing brace has been
 * read. toJson writes the same keys back in a fixed order. The JSON key "content" maps to the
 * Kotlin property senderItems, and sort is the only field allowed to be null or absent.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class SendersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendersResponse>() {
    /**
     * The position of each name here is the index that the when branches in fromJson depend on:
     * selectName returns 0 for "totalElements" up to 8 for "content". Reordering this list without
     * renumbering those branches would store values in the wrong variables.
     */
    private val options = JsonReader.Options.of(
        "totalElements",
        "totalPages", "last", "first", "size", "number", "numberOfElements", "sort", "content"
    )

    /**
     * One Int adapter serves all five integer fields; the third argument only names a field for
     * Moshi's messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalElements")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "last")

    /**
     * Declared nullable so that a JSON null for "sort" is accepted instead of throwing.
     */
    private val nullableListOfSortEntityAdapter: JsonAdapter<List<SortEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SortEntity::class.java), emptySet(), "sort")

    private val listOfSenderItemResponseAdapter: JsonAdapter<List<SenderItemResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SenderItemResponse::class.java),
        emptySet(),
        "senderItems"
    )

    /**
     * Each local stays null until its key is seen, and a repeated key overwrites the earlier
     * value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): SendersResponse {
        reader.beginObject()
        var totalElements: Int? = null
        var totalPages: Int? = null
        var last: Boolean? = null
        var first: Boolean? = null
        var size: Int? = null
        var number: Int? = null
        var numberOfElements: Int? = null
        var sort: List<SortEntity>? = null
        var senderItems: List<SenderItemResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-nullable field fails at once, reporting both names, for
                // example senderItems alongside "content".
                0 -> totalElements = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalElements",
                    "totalElements",
                    reader
                )
                1 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalPages",
                    "totalPages",
                    reader
                )
                2 -> last =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "last", reader)
                3 -> first =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "first", reader)
                4 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                5 -> number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                6 -> numberOfElements = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "numberOfElements",
                    "numberOfElements",
                    reader
                )
                // No null check, so a null or missing "sort" leaves sort null in the result.
                7 -> sort = nullableListOfSortEntityAdapter.fromJson(reader)
                8 -> senderItems = listOfSenderItemResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "senderItems",
                    "content",
                    reader
                )
            }
        }
        // Runs only after the loop has consumed every name, so the reader sits past the closing
        // brace before the object is built.
        reader.endObject()
        // Any required key that was never seen throws missingProperty here; for example, a body
        // without "number" fails even if every other field parsed.
        return SendersResponse(
            totalElements = totalElements ?: throw Util.missingProperty(
                "totalElements",
                "totalElements",
                reader
            ),
            totalPages = totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader),
            last = last ?: throw Util.missingProperty("last", "last", reader),
            first = first ?: throw Util.missingProperty("first", "first", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            number = number ?: throw Util.missingProperty("number", "number", reader),
            numberOfElements = numberOfElements ?: throw Util.missingProperty(
                "numberOfElements",
                "numberOfElements",
                reader
            ),
            sort = sort,
            senderItems = senderItems ?: throw Util.missingProperty("senderItems", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendersResponse?) {
        // A null value is rejected up front, which is why the !! below cannot fail.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("totalElements")
        intAdapter.toJson(writer, value!!.totalElements)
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
        nullableListOfSortEntityAdapter.toJson(writer, value.sort)
        // senderItems is written back under "content", mirroring fromJson so that a round trip
        // keeps the same key.
        writer.name("content")
        listOfSenderItemResponseAdapter.toJson(writer, value.senderItems)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SendersResponse)"
    }
}
