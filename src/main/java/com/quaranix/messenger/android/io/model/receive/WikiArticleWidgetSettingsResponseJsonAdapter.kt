/*
 * Converts WikiArticleWidgetSettingsResponse to and from a JSON object with the keys "_hideMobile"
 * and "_articleId", handing each value to a nullable Boolean or String adapter taken from the
 * Moshi instance at construction. fromJson accepts the keys in any order and skips unknown ones,
 * while toJson always writes both keys in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WikiArticleWidgetSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WikiArticleWidgetSettingsResponse>() {
    /**
     * The index of each name here must match the when branches in fromJson, so 0 is _hideMobile
     * and 1 is _articleId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_hideMobile", "_articleId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_articleId")

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = "GeneratedJsonAdapter(WikiArticleWidgetSettingsResponse)"

    override fun fromJson(reader: JsonReader): WikiArticleWidgetSettingsResponse {
        // Both start as null, so a missing key and an explicit JSON null give the same null
        // property.
        var _hideMobile: Boolean? = null
        var _articleId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> _articleId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return WikiArticleWidgetSettingsResponse(
            _hideMobile = _hideMobile, _articleId = _articleId
        )
    }

    override fun toJson(
        writer: JsonWriter, value: WikiArticleWidgetSettingsResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_hideMobile")
        nullableBooleanAdapter.toJson(writer, value._hideMobile)

        writer.name("_articleId")
        nullableStringAdapter.toJson(writer, value._articleId)

        writer.endObject()
    }
}
