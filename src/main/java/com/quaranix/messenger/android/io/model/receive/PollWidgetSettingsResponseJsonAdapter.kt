/*
 * Converts PollWidgetSettingsResponse to and from JSON with Moshi, handing each field type to a
 * sub-adapter fetched once from the Moshi instance when this adapter is built. fromJson streams
 * the object's names and matches them by index against a fixed option table. It keeps the values
 * in locals and builds the result only after endObject, so key order in the input does not matter.
 * toJson writes the nine fields in the same order as the option table.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PollWidgetSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PollWidgetSettingsResponse>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson; for example "question" is 4 and "_options" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_hideMobile",
        "_frozen",
        "_showResults",
        "_anonymous",
        "question",
        "description",
        "_maxAnswers",
        "_nextOptionId",
        "_options"
    )

    /**
     * Shared by all four Boolean flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "question")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by _maxAnswers and _nextOptionId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "_maxAnswers")

    /**
     * Built from the parameterized type List<PollWidgetOptionResponse>, so each element goes
     * through whatever adapter Moshi has for PollWidgetOptionResponse.
     */
    private val listOfPollWidgetOptionResponseAdapter: JsonAdapter<List<PollWidgetOptionResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PollWidgetOptionResponse::class.java),
            emptySet(),
            "_options"
        )

    override fun fromJson(reader: JsonReader): PollWidgetSettingsResponse {
        reader.beginObject()
        // Every local starts null so that, after the loop, a required key that never appeared can
        // be detected.
        var _hideMobile: Boolean? = null
        var _frozen: Boolean? = null
        var _showResults: Boolean? = null
        var _anonymous: Boolean? = null
        var question: String? = null
        var description: String? = null
        var _maxAnswers: Int? = null
        var _nextOptionId: Int? = null
        var _options: List<PollWidgetOptionResponse>? = null
        while (reader.hasNext()) {
            // A name seen twice overwrites the earlier value, since each branch simply reassigns
            // its local.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> _frozen = nullableBooleanAdapter.fromJson(reader)
                2 -> _showResults = nullableBooleanAdapter.fromJson(reader)
                3 -> _anonymous = nullableBooleanAdapter.fromJson(reader)
                // An explicit JSON null for question throws here; an absent key is caught later,
                // at construction.
                4 -> question = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("question", "question", reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> _maxAnswers = nullableIntAdapter.fromJson(reader)
                7 -> _nextOptionId = nullableIntAdapter.fromJson(reader)
                8 -> _options = listOfPollWidgetOptionResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_options", "_options", reader)
            }
        }
        reader.endObject()
        // Runs after endObject: question and _options throw missingProperty if they were never
        // read, while the other fields may stay null.
        return PollWidgetSettingsResponse(
            _hideMobile = _hideMobile,
            _frozen = _frozen,
            _showResults = _showResults,
            _anonymous = _anonymous,
            question = question ?: throw Util.missingProperty("question", "question", reader),
            description = description,
            _maxAnswers = _maxAnswers,
            _nextOptionId = _nextOptionId,
            _options = _options ?: throw Util.missingProperty("_options", "_options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PollWidgetSettingsResponse?) {
        if (value == null) {
            // This adapter cannot write a null value; wrapping it with nullSafe() makes it emit
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_hideMobile")
        nullableBooleanAdapter.toJson(writer, value._hideMobile)
        writer.name("_frozen")
        nullableBooleanAdapter.toJson(writer, value._frozen)
        writer.name("_showResults")
        nullableBooleanAdapter.toJson(writer, value._showResults)
        writer.name("_anonymous")
        nullableBooleanAdapter.toJson(writer, value._anonymous)
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("_maxAnswers")
        nullableIntAdapter.toJson(writer, value._maxAnswers)
        writer.name("_nextOptionId")
        nullableIntAdapter.toJson(writer, value._nextOptionId)
        writer.name("_options")
        listOfPollWidgetOptionResponseAdapter.toJson(writer, value._options)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PollWidgetSettingsResponse)"
}
