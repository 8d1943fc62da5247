/*
 * Reads and writes LatestFilesWidgetSettingsResponse, where only _fileCount must be present and
 * non-null. The three optional keys use adapters that accept JSON null. An absent key also leaves
 * its local as null, so absence and an explicit null produce the same object. Unknown keys are
 * skipped, and the last occurrence of a repeated key wins.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatestFilesWidgetSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LatestFilesWidgetSettingsResponse>() {

    private val options = JsonReader.Options.of("_hideMobile", "_app", "_fileCount", "_title")

    /**
     * The boxed Boolean class is requested so that this adapter can return null for a JSON null.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "_hideMobile")

    private val nullableWidgetAppResponseAdapter =
        moshi.adapter<WidgetAppResponse?>(WidgetAppResponse::class.java, emptySet(), "_app")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "_fileCount")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "_title")

    override fun fromJson(reader: JsonReader): LatestFilesWidgetSettingsResponse {
        reader.beginObject()
        var _hideMobile: Boolean? = null
        var _app: WidgetAppResponse? = null
        var _fileCount: Int? = null
        var _title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _hideMobile = nullableBooleanAdapter.fromJson(reader)
                1 -> _app = nullableWidgetAppResponseAdapter.fromJson(reader)
                // A JSON null here fails instead of defaulting the count to zero.
                2 -> _fileCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_fileCount", "_fileCount", reader)
                3 -> _title = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Optional values pass through as read, so {"_fileCount":5} alone gives a count of 5 with
        // null for _hideMobile, _app and _title.
        return LatestFilesWidgetSettingsResponse(
            _hideMobile = _hideMobile,
            _app = _app,
            _fileCount = _fileCount ?: throw Util.missingProperty("_fileCount", "_fileCount", reader),
            _title = _title
        )
    }

    override fun toJson(writer: JsonWriter, value_: LatestFilesWidgetSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, null values included; whether a null _title or _app actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("_hideMobile")
        nullableBooleanAdapter.toJson(writer, value_._hideMobile)
        writer.name("_app")
        nullableWidgetAppResponseAdapter.toJson(writer, value_._app)
        writer.name("_fileCount")
        intAdapter.toJson(writer, value_._fileCount)
        writer.name("_title")
        nullableStringAdapter.toJson(writer, value_._title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LatestFilesWidgetSettingsResponse)"
}
