/*
 * Reads and writes PollVotesCountResponse for one poll option. fromJson reads optionId and count
 * through their own adapters and skips unknown names. After the object ends, it checks that
 * optionId arrived and fills a missing count with 0. toJson writes both back.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollVotesCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PollVotesCountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("optionId", "count")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "optionId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "count")

    override fun fromJson(reader: JsonReader): PollVotesCountResponse {
        // Both start null, so the end of fromJson can tell a missing member from a present one.
        var optionId: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("optionId", "optionId", reader)
                // An explicit null count is rejected. Only an absent count falls back to 0.
                1 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"optionId":"o1"} gives count 0, while {"count":3} without optionId throws
        // missingProperty, and the data class default never applies.
        return PollVotesCountResponse(
            optionId = optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
            count = count ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: PollVotesCountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionId")
        stringAdapter.toJson(writer, value.optionId)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PollVotesCountResponse)"
}
