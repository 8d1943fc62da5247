/*
 * Converts LatestBlogArticleListRequest to and from a JSON object with Moshi. fromJson matches
 * each key to a position in options and collects the values in nullable locals. It then builds the
 * request, and fails when appIds, count or sourceSelection is absent or null. toJson writes all
 * six names in a fixed order with the same per-field adapters, which are resolved once from the
 * given Moshi.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class LatestBlogArticleListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LatestBlogArticleListRequest>() {

    /**
     * The positions here are the indices selectName returns, so the when branches in fromJson must
     * keep the same order. A key not in this list yields -1.
     */
    private val options = JsonReader.Options.of("appIds", "count", "sourceSelection", "onlySubscribed", "onlyAutoSubscribed", "hashtagLabels")

    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "appIds")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "count")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sourceSelection")
    /**
     * The boxed Boolean type lets a JSON null read back as null. onlySubscribed and
     * onlyAutoSubscribed share this adapter.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "onlySubscribed")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hashtagLabels")

    override fun fromJson(reader: JsonReader): LatestBlogArticleListRequest {

        // These start null, so a null after the loop means the key never appeared, or, for the
        // optional fields, that it held null. A repeated key overwrites the earlier value.
        var appIds: List<String>? = null
        var count: Int? = null
        var sourceSelection: String? = null
        var onlySubscribed: Boolean? = null
        var onlyAutoSubscribed: Boolean? = null
        var hashtagLabels: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields reject an explicit JSON null here, apart from the missing-key
                // check after the loop.
                0 -> appIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appIds", "appIds", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                2 -> sourceSelection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceSelection", "sourceSelection", reader)
                3 -> onlySubscribed = nullableBooleanAdapter.fromJson(reader)
                4 -> onlyAutoSubscribed = nullableBooleanAdapter.fromJson(reader)
                5 -> hashtagLabels = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"count":5,"sourceSelection":"x"} with no appIds reaches this point with appIds
        // still null and throws the missing-property error.
        return LatestBlogArticleListRequest(
            appIds ?: throw Util.missingProperty("appIds", "appIds", reader),
            count ?: throw Util.missingProperty("count", "count", reader),
            sourceSelection ?: throw Util.missingProperty("sourceSelection", "sourceSelection", reader),
            onlySubscribed,
            onlyAutoSubscribed,
            hashtagLabels
        )
    }

    override fun toJson(writer: JsonWriter, nullableValue: LatestBlogArticleListRequest?) {

        val value = Objects.requireNonNull<LatestBlogArticleListRequest>(nullableValue, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("appIds")
        listOfStringAdapter.toJson(writer, value.appIds)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("sourceSelection")
        stringAdapter.toJson(writer, value.sourceSelection)
        writer.name("onlySubscribed")
        // Null optional values go to the writer, and its serializeNulls setting decides whether
        // the name and the null are emitted.
        nullableBooleanAdapter.toJson(writer, value.onlySubscribed)
        writer.name("onlyAutoSubscribed")
        nullableBooleanAdapter.toJson(writer, value.onlyAutoSubscribed)
        writer.name("hashtagLabels")
        nullableListOfStringAdapter.toJson(writer, value.hashtagLabels)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("LatestBlogArticleListRequest")
            append(')')
        }
    }
}
