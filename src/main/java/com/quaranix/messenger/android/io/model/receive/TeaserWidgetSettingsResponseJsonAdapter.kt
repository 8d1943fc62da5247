/*
 * Converts TeaserWidgetSettingsResponse to and from JSON and treats every key as optional and
 * nullable. fromJson reads the object once and routes each known key to an adapter chosen by type.
 * These are a boxed Boolean adapter, a String adapter, a boxed Int adapter shared by both number
 * fields, and a list adapter that hands each slide element to the TeaserSlideResponse adapter.
 * Unknown keys are skipped and absent ones stay null, while toJson writes all five keys in the
 * order listed in options.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeaserWidgetSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeaserWidgetSettingsResponse>() {
    private val options = JsonReader.Options.of(
        "_hideMobile", "slides", "_format", "_imageHeight", "_autoplayDelay"
    )

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

    /**
     * Types.newParameterizedType builds the List<TeaserSlideResponse> type so Moshi looks up an
     * adapter for the element class rather than a raw list; a null slides value decodes to null,
     * and an empty array decodes to an empty list.
     */
    private val nullableListOfTeaserSlideResponseAdapter =
        moshi.adapter<List<TeaserSlideResponse>?>(
            Types.newParameterizedType(
                List::class.java, TeaserSlideResponse::class.java
            ),
            emptySet(),
            "slides"
        )

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "_format")

    /**
     * Also reused for _autoplayDelay; the boxed Int type makes a JSON null yield null rather than
     * fail.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "_imageHeight")

    override fun fromJson(reader: JsonReader): TeaserWidgetSettingsResponse {
        reader.beginObject()
        var _hideMobile: Boolean? = null
        var slides: List<TeaserSlideResponse>? = null
        var _format: String? = null
        var _imageHeight: Int? = null
        var _autoplayDelay: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> slides = nullableListOfTeaserSlideResponseAdapter.fromJson(reader)
                2 -> _format = nullableStringAdapter.fromJson(reader)
                3 -> _imageHeight = nullableIntAdapter.fromJson(reader)
                4 -> _autoplayDelay = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeaserWidgetSettingsResponse(
            _hideMobile = _hideMobile,
            slides = slides,
            _format = _format,
            _imageHeight = _imageHeight,
            _autoplayDelay = _autoplayDelay
        )
    }

    override fun toJson(writer: JsonWriter, value: TeaserWidgetSettingsResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Each null field is passed to the writer like any other; whether it appears in the output
        // depends on the writer's serializeNulls setting, and without it the name is dropped along
        // with the null.
        writer.name("_hideMobile")
        nullableBooleanAdapter.toJson(writer, value._hideMobile)

        writer.name("slides")
        nullableListOfTeaserSlideResponseAdapter.toJson(writer, value.slides)

        writer.name("_format")
        nullableStringAdapter.toJson(writer, value._format)

        writer.name("_imageHeight")
        nullableIntAdapter.toJson(writer, value._imageHeight)

        writer.name("_autoplayDelay")
        nullableIntAdapter.toJson(writer, value._autoplayDelay)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TeaserWidgetSettingsResponse)"
}
