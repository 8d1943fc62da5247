/*
 * Maps PollVotesSelectedAnswerRequest to and from a JSON object that holds one optionId string.
 * fromJson skips unknown keys and fails when optionId is missing or null. toJson needs a non-null
 * request and writes the single name.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class PollVotesSelectedAnswerRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollVotesSelectedAnswerRequest>() {

    /**
     * Index 0 is what selectName reports for optionId, which matches the first when branch.
     */
    private val options = JsonReader.Options.of("optionId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "optionId")

    override fun fromJson(reader: JsonReader): PollVotesSelectedAnswerRequest {

        // Stays null unless the key is read. A repeated optionId keeps the last value.
        var optionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId", "optionId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {} never enters the loop body, so optionId is still null and the
        // missing-property error is thrown.
        return PollVotesSelectedAnswerRequest(optionId ?: throw Util.missingProperty("optionId", "optionId", reader))
    }

    override fun toJson(writer: JsonWriter, nullableValue: PollVotesSelectedAnswerRequest?) {

        val value = Objects.requireNonNull<PollVotesSelectedAnswerRequest>(nullableValue, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("optionId")
        stringAdapter.toJson(writer, value.optionId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("PollVotesSelectedAnswerRequest")
            append(')')
        }
    }
}
