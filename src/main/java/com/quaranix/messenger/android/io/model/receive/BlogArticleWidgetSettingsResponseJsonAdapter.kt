/*
 * Converts BlogArticleWidgetSettingsResponse to and from a JSON object whose two members are both
 * optional. Unlike the widget adapter, fromJson never throws for a missing or null member. Each
 * local starts null and stays null unless its name appears, and unknown names are skipped.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlogArticleWidgetSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlogArticleWidgetSettingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_hideMobile", "_articleId"
    )

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean adapter, which can yield null,
     * rather than the primitive one.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "_hideMobile")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_articleId")

    override fun fromJson(reader: JsonReader): BlogArticleWidgetSettingsResponse {
        var _hideMobile: Boolean? = null
        var _articleId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> _articleId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlogArticleWidgetSettingsResponse(
            _hideMobile = _hideMobile,
            _articleId = _articleId
        )
    }

    override fun toJson(writer: JsonWriter, value: BlogArticleWidgetSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always passed to the writer, so a null field becomes an explicit JSON
        // null, for example {"_hideMobile":null,"_articleId":"a1"}, unless the writer's
        // serializeNulls setting is off and drops that name.
        writer.name("_hideMobile")
        nullableBooleanAdapter.toJson(writer, value._hideMobile)
        writer.name("_articleId")
        nullableStringAdapter.toJson(writer, value._articleId)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("BlogArticleWidgetSettingsResponse").append(')')
    }
}
