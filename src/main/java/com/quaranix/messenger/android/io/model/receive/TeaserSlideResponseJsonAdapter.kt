/*
 * Converts TeaserSlideResponse to and from a JSON object whose four keys map one-to-one onto its
 * properties. Reading walks the object once, matches each name against the options table and fills
 * local variables that start as null. Writing emits every key in a fixed order. All fields are
 * nullable, so absent keys, explicit nulls and unknown keys never fail a read.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeaserSlideResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeaserSlideResponse>() {
    /**
     * Indices here must match the when branches in fromJson; reordering one without the other
     * sends values into the wrong property.
     */
    private val options = JsonReader.Options.of("_url", "_image", "_newTab", "headline")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "_url")

    /**
     * The boxed Boolean type lets a JSON null decode to null instead of failing the read.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "_newTab")

    override fun fromJson(reader: JsonReader): TeaserSlideResponse {
        reader.beginObject()
        var _url: String? = null
        var _image: String? = null
        var _newTab: Boolean? = null
        var headline: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when it is not listed; a key
            // repeated in the object overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> _url = nullableStringAdapter.fromJson(reader)
                1 -> _image = nullableStringAdapter.fromJson(reader)
                2 -> _newTab = nullableBooleanAdapter.fromJson(reader)
                3 -> headline = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeaserSlideResponse(
            _url = _url,
            _image = _image,
            _newTab = _newTab,
            headline = headline
        )
    }

    override fun toJson(writer: JsonWriter, value: TeaserSlideResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("_url")
        nullableStringAdapter.toJson(writer, value._url)
        writer.name("_image")
        nullableStringAdapter.toJson(writer, value._image)
        writer.name("_newTab")
        nullableBooleanAdapter.toJson(writer, value._newTab)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value.headline)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TeaserSlideResponse)"
}
