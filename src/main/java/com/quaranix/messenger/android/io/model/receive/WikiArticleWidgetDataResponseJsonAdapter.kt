/*
 * Reads and writes WikiArticleWidgetDataResponse as a JSON object with Moshi. fromJson matches
 * each property name against a fixed options table, reads it with one of three shared delegate
 * adapters, and tracks in a bit mask which defaulted properties were present. Absent properties
 * then fall back to the data class defaults. toJson writes the eight properties back in a fixed
 * order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WikiArticleWidgetDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WikiArticleWidgetDataResponse>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "senderName",
        "created",
        "modified",
        "updated",
        "articleTarget",
        "senderTarget"
    )

    /**
     * One String adapter is shared by id, title and senderName; the last argument only names the
     * property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Long adapter rather than the primitive long one, matching
     * the Long? properties.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "created")

    private val nullableArticleTargetAdapter: JsonAdapter<ArticleTarget?> =
        moshi.adapter(ArticleTarget::class.java, emptySet(), "articleTarget")

    override fun fromJson(reader: JsonReader): WikiArticleWidgetDataResponse {
        var id: String? = null
        var title: String? = null
        var senderName: String? = null
        var created: Long? = null
        var modified: Long? = null
        var updated: Long? = null
        var articleTarget: ArticleTarget? = null
        var senderTarget: ArticleTarget? = null

        // Starts with all bits set; bits 0 to 5 stand for id, title, senderName, created, modified
        // and updated, and a bit is cleared once that property appears in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit "id":
                    // null gives null rather than the "" default.
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    senderName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    created = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    modified = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    updated = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                // articleTarget and senderTarget have no default in the constructor, so they get
                // no mask bit and stay null when absent.
                6 -> articleTarget = nullableArticleTargetAdapter.fromJson(reader)
                7 -> senderTarget = nullableArticleTargetAdapter.fromJson(reader)
                -1 -> {
                    // Names outside the options table return -1; both the name and its value are
                    // skipped so reading can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xffffffc0 is the mask with only the low six bits cleared, meaning all six defaulted
        // properties were present and every value read can be passed as is.
        return if (mask0 == 0xffffffc0.toInt()) {
            WikiArticleWidgetDataResponse(
                id = id,
                title = title,
                senderName = senderName,
                created = created,
                modified = modified,
                updated = updated,
                articleTarget = articleTarget,
                senderTarget = senderTarget
            )
        } else {
            // Otherwise each property whose bit is still set takes its default: id becomes "" and
            // the rest null; for example JSON with only id and title leaves mask0 at 0xfffffffc,
            // so senderName, created, modified and updated are null.
            WikiArticleWidgetDataResponse(
                id = if ((mask0 and 0x01) == 0) id else "",
                title = if ((mask0 and 0x02) == 0) title else null,
                senderName = if ((mask0 and 0x04) == 0) senderName else null,
                created = if ((mask0 and 0x08) == 0) created else null,
                modified = if ((mask0 and 0x10) == 0) modified else null,
                updated = if ((mask0 and 0x20) == 0) updated else null,
                articleTarget = articleTarget,
                senderTarget = senderTarget
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WikiArticleWidgetDataResponse?) {
        if (value == null) {
            // The value itself must be non-null; the message points to nullSafe() for writing
            // nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("senderName")
        nullableStringAdapter.toJson(writer, value.senderName)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value.created)
        writer.name("modified")
        nullableLongAdapter.toJson(writer, value.modified)
        writer.name("updated")
        nullableLongAdapter.toJson(writer, value.updated)
        writer.name("articleTarget")
        nullableArticleTargetAdapter.toJson(writer, value.articleTarget)
        writer.name("senderTarget")
        nullableArticleTargetAdapter.toJson(writer, value.senderTarget)
        writer.endObject()
    }

    /**
     * Names the adapter and the type it handles.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("WikiArticleWidgetDataResponse")
        append(')')
    }
}
