/*
 * Reads and writes TimelineData as JSON, handing each nested object to the adapter Moshi supplies
 * for its type. While reading, a bit mask records which of the six keys appeared, so missing ones
 * take the defaults declared on TimelineData rather than null. When every key is present, the
 * plain constructor is used. Otherwise the Kotlin defaults constructor is looked up by reflection,
 * cached in constructorRef and invoked with the mask.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TimelineDataJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "edited", "page", "workspace", "article", "event")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "edited")

    /**
     * One TimelinePage adapter serves both the page and workspace keys, since both fields share
     * that type.
     */
    private val nullableTimelinePageAdapter: JsonAdapter<TimelinePage?> = moshi.adapter<TimelinePage?>(TimelinePage::class.java,
            emptySet(), "page")

    private val nullableArticleTimelineDataAdapter: JsonAdapter<ArticleTimelineData?> =
            moshi.adapter<ArticleTimelineData?>(ArticleTimelineData::class.java, emptySet(), "article")

    private val nullableSharedEventDataAdapter: JsonAdapter<SharedEventData?> =
            moshi.adapter<SharedEventData?>(SharedEventData::class.java, emptySet(), "event")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; concurrent first reads
     * may each perform the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TimelineData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TimelineData)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TimelineData {
        var message: String? = null
        var edited: Boolean? = null
        var page: TimelinePage? = null
        var workspace: TimelinePage? = null
        var article: ArticleTimelineData? = null
        var event: SharedEventData? = null
        // The mask starts with all bits set. Each key found clears its own low bit (message 0x1 up
        // to event 0x20), so a bit still set means that parameter must take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // No continue is needed here, because the when is the last statement in the
                    // loop body.
                    reader.skipName()
                    reader.skipValue()
                }
                // message
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit
                    // "message": null yields null, not the empty-string default.
                    mask = mask and 0x1.inv()
                }

                // edited
                1 -> {
                    edited = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                // page
                2 -> {
                    page = nullableTimelinePageAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                // workspace
                3 -> {
                    workspace = nullableTimelinePageAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                // article
                4 -> {
                    article = nullableArticleTimelineDataAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                // event
                5 -> {
                    event = nullableSharedEventDataAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning all six keys were seen. Example:
        // if only message and page are present, the mask is 0xfffffffa, which is not equal, so the
        // defaults path runs.
        return if (mask == 0xffffffc0.toInt()) {
            // All parameters present - invoke the constructor
            TimelineData(
                    message = message,
                    edited = edited,
                    page = page,
                    workspace = workspace,
                    article = article,
                    event = event
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TimelineData> = this.constructorRef ?:
            TimelineData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    TimelinePage::class.java,
                    TimelinePage::class.java,
                    ArticleTimelineData::class.java,
                    SharedEventData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The defaults constructor takes the six values, then the mask, in which a set bit
            // selects that parameter's declared default, then a marker argument passed as null.
            // The parameter types in the lookup must follow TimelineData's declared order. With
            // mask 0xfffffffa, edited becomes false and workspace, article and event become null,
            // while message and page keep their parsed values.
            localConstructor.newInstance(
                    message,
                    edited,
                    page,
                    workspace,
                    article,
                    event,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TimelineData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are written through the nullable adapters; if the writer drops null values,
        // reading the result back gives the empty-string default for a null message rather than
        // null.
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("edited")
        nullableBooleanAdapter.toJson(writer, value_.edited)
        writer.name("page")
        nullableTimelinePageAdapter.toJson(writer, value_.page)
        writer.name("workspace")
        nullableTimelinePageAdapter.toJson(writer, value_.workspace)
        writer.name("article")
        nullableArticleTimelineDataAdapter.toJson(writer, value_.article)
        writer.name("event")
        nullableSharedEventDataAdapter.toJson(writer, value_.event)
        writer.endObject()
    }
}
