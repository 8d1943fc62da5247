/*
 * Converts the unseen and unclicked counter response to and from JSON with Moshi's streaming
 * reader and writer. fromJson matches each key against a fixed option list by index, stores its
 * value in a matching local, and builds the response once the object closes. toJson writes all six
 * keys in a fixed order. Every field is nullable, so a missing key and a JSON null both end up as
 * null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for UnseenOrUnClickedResponse
 */
class UnseenOrUnClickedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnseenOrUnClickedResponse>() {

    /**
     * selectName returns a position in this list, and the branches in fromJson rely on that order;
     * for example "_total" yields 2, which fills the third constructor argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ACTIVITY", "DISCUSSION", "_total", "new-comment", "user-mention", "user-follow")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ACTIVITY")

    /**
     * Boxed Integer and Long types are used so that a JSON null can pass through as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "newComment")

    override fun fromJson(reader: JsonReader): UnseenOrUnClickedResponse {
        var result0: Long? = null
        var result1: Long? = null
        var result2: Long? = null
        var result3: Int? = null
        var result4: Int? = null
        var result5: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result0 = nullableLongAdapter.fromJson(reader)

                1 -> result1 = nullableLongAdapter.fromJson(reader)

                2 -> result2 = nullableLongAdapter.fromJson(reader)

                3 -> result3 = nullableIntAdapter.fromJson(reader)

                4 -> result4 = nullableIntAdapter.fromJson(reader)

                5 -> result5 = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // An unknown key returns -1, and both its name and its value must be skipped
                    // so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins because each branch simply overwrites its
        // local.
        return UnseenOrUnClickedResponse(result0, result1, result2, result3, result4, result5)
    }

    override fun toJson(writer: JsonWriter, value: UnseenOrUnClickedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ACTIVITY")
        nullableLongAdapter.toJson(writer, value.ACTIVITY)

        writer.name("DISCUSSION")
        nullableLongAdapter.toJson(writer, value.DISCUSSION)

        writer.name("_total")
        nullableLongAdapter.toJson(writer, value._total)

        writer.name("new-comment")
        nullableIntAdapter.toJson(writer, value.newComment)

        writer.name("user-mention")
        nullableIntAdapter.toJson(writer, value.userMention)

        writer.name("user-follow")
        nullableIntAdapter.toJson(writer, value.userFollow)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UnseenOrUnClickedResponse)"
    }
}
