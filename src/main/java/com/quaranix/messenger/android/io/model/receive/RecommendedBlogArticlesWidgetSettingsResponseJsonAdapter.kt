/*
 * Converts RecommendedBlogArticlesWidgetSettingsResponse to and from JSON, with every property
 * optional. fromJson maps each known name to its property through the options table and reads it
 * with a nullable adapter for its type. A JSON null and a missing name both leave the property
 * null, so no input is rejected for absence. toJson writes all six names in a fixed order through
 * the same three shared adapters.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecommendedBlogArticlesWidgetSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {
    /**
     * The index order here must match the when branches: _hideMobile is 0 and _title is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_hideMobile", "_articleCount", "_showTeaserText", "_showTeaserImage", "_layout", "_title"
    )
    /**
     * Boxed Java types are requested so the adapters can carry null. This one serves all three
     * Boolean settings.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "_articleCount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_layout")

    override fun fromJson(reader: JsonReader): RecommendedBlogArticlesWidgetSettingsResponse {
        reader.beginObject()
        var _hideMobile: Boolean? = null
        var _articleCount: Int? = null
        var _showTeaserText: Boolean? = null
        var _showTeaserImage: Boolean? = null
        var _layout: String? = null
        var _title: String? = null
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped along with their values. A repeated name
            // keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> _articleCount = nullableIntAdapter.fromJson(reader)
                2 -> _showTeaserText = nullableBooleanAdapter.fromJson(reader)
                3 -> _showTeaserImage = nullableBooleanAdapter.fromJson(reader)
                4 -> _layout = nullableStringAdapter.fromJson(reader)
                5 -> _title = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"_articleCount":null,"_title":"News","extra":1} gives _title "News" and null
        // for the other five properties, and extra is ignored.
        return RecommendedBlogArticlesWidgetSettingsResponse(
            _hideMobile = _hideMobile,
            _articleCount = _articleCount,
            _showTeaserText = _showTeaserText,
            _showTeaserImage = _showTeaserImage,
            _layout = _layout,
            _title = _title
        )
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are passed to the adapter as null. Whether their names stay in the
        // output depends on the writer's serializeNulls setting.
        writer.name("_hideMobile")
        nullableBooleanAdapter.toJson(writer, (value as RecommendedBlogArticlesWidgetSettingsResponse)._hideMobile)
        writer.name("_articleCount")
        nullableIntAdapter.toJson(writer, value._articleCount)
        writer.name("_showTeaserText")
        nullableBooleanAdapter.toJson(writer, value._showTeaserText)
        writer.name("_showTeaserImage")
        nullableBooleanAdapter.toJson(writer, value._showTeaserImage)
        writer.name("_layout")
        nullableStringAdapter.toJson(writer, value._layout)
        writer.name("_title")
        nullableStringAdapter.toJson(writer, value._title)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RecommendedBlogArticlesWidgetSettingsResponse)"
}
