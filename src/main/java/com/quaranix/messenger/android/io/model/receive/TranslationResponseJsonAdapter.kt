/*
 * Converts TranslationResponse to and from a JSON object with the keys translation and key.
 * fromJson collects both strings while skipping unrecognised keys, then builds the object only
 * after the object has been closed. toJson writes both keys in order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranslationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TranslationResponse>() {
    /**
     * The when branches below match on the positions in this list, 0 for translation and 1 for
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "translation",
        "key"
    )

    /**
     * One non-null String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "translation"
        )

    override fun fromJson(reader: JsonReader): TranslationResponse {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var translation: String? = null
        var key: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                // A key that is present with a JSON null fails here with unexpectedNull. If the
                // key repeats, its last value replaces the earlier one.
                0 -> translation = stringAdapter.fromJson(
                    _reader
                ) ?: throw Util.unexpectedNull(
                    "translation", "translation", _reader
                )
                1 -> key = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("key", "key", _reader)
            }
        }
        _reader.endObject()
        // A key that never appeared is reported by missingProperty. translation is checked first,
        // so if both are absent the error names translation.
        return TranslationResponse(
            translation = translation
                ?: throw Util.missingProperty("translation", "translation", _reader),
            key = key ?: throw Util.missingProperty("key", "key", _reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TranslationResponse?) {
        var _writer: JsonWriter? = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer!!.beginObject()
        _writer.name("translation")
        stringAdapter.toJson(_writer, value.translation)
        _writer.name("key")
        stringAdapter.toJson(_writer, value.key)
        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TranslationResponse)"
}
