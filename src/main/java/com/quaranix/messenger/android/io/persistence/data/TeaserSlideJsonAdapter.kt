/*
 * Reads and writes TeaserSlide as a JSON object with url, image, newTab and headline. One nullable
 * string adapter handles the three text fields and a nullable boolean adapter handles newTab.
 * fromJson collects fields in any key order and builds the slide once the object ends. toJson
 * emits all four names in a fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeaserSlideJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserSlide>() {
    /**
     * The position in this list is the index selectName returns: url 0, image 1, newTab 2,
     * headline 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "image", "newTab", "headline")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "url")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be read as null instead of
     * failing on a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "newTab")

    override fun toString(): String = "GeneratedJsonAdapter(TeaserSlide)"

    override fun fromJson(reader: JsonReader): TeaserSlide {
        var url: String? = null
        var image: String? = null
        var newTab: Boolean? = null
        var headline: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped by skipping the name and then its whole value,
                    // which may be a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }

                // url
                0 -> url = nullableStringAdapter.fromJson(reader)
                // image
                1 -> image = nullableStringAdapter.fromJson(reader)
                // newTab
                2 -> newTab = nullableBooleanAdapter.fromJson(reader)
                // headline
                3 -> headline = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TeaserSlide(
                url = url,
                image = image,
                newTab = newTab,
                headline = headline
        )
    }

    override fun toJson(writer: JsonWriter, value_: TeaserSlide?) {
        // A null slide is rejected rather than written as JSON null; callers that need null
        // support wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("newTab")
        nullableBooleanAdapter.toJson(writer, value_.newTab)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.endObject()
    }
}
