/*
 * Reads and writes the _permissions object as PermissionsResponse. All nine flags are nullable
 * Booleans and share one adapter. fromJson keeps each flag it finds, leaves absent ones null and
 * skips names that are not in options. toJson writes all nine names in the same order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PermissionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionsResponse>() {
    /**
     * The index of each name here is the number matched in the when of fromJson. Reordering or
     * inserting a name without renumbering those branches would put values into the wrong flags.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "edit", "like", "share", "comment", "delete", "actAsSender", "accessOriginalAuthor",
        "sticky", "manage"
    )

    /**
     * Uses the boxed Boolean type, so JSON null is accepted and kept as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "edit")

    override fun fromJson(reader: JsonReader): PermissionsResponse {
        // Each flag starts null, so a flag missing from the body and a flag sent as null give the
        // same result.
        var edit: Boolean? = null
        var like: Boolean? = null
        var share: Boolean? = null
        var comment: Boolean? = null
        var delete: Boolean? = null
        var actAsSender: Boolean? = null
        var accessOriginalAuthor: Boolean? = null
        var sticky: Boolean? = null
        var manage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one; for example,
            // {"edit":true,"edit":false} gives edit=false.
            when (reader.selectName(options)) {
                0 -> edit = nullableBooleanAdapter.fromJson(reader)
                1 -> like = nullableBooleanAdapter.fromJson(reader)
                2 -> share = nullableBooleanAdapter.fromJson(reader)
                3 -> comment = nullableBooleanAdapter.fromJson(reader)
                4 -> delete = nullableBooleanAdapter.fromJson(reader)
                5 -> actAsSender = nullableBooleanAdapter.fromJson(reader)
                6 -> accessOriginalAuthor = nullableBooleanAdapter.fromJson(reader)
                7 -> sticky = nullableBooleanAdapter.fromJson(reader)
                8 -> manage = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // skipName and then skipValue consume the unknown member whole, which leaves
                    // the reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PermissionsResponse(
            edit = edit,
            like = like,
            share = share,
            comment = comment,
            delete = delete,
            actAsSender = actAsSender,
            accessOriginalAuthor = accessOriginalAuthor,
            sticky = sticky,
            manage = manage
        )
    }

    override fun toJson(writer: JsonWriter, value: PermissionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null flag is written as JSON null, or left out when the writer does not serialize
        // nulls.
        writer.beginObject()
        writer.name("edit")
        nullableBooleanAdapter.toJson(writer, value.edit)
        writer.name("like")
        nullableBooleanAdapter.toJson(writer, value.like)
        writer.name("share")
        nullableBooleanAdapter.toJson(writer, value.share)
        writer.name("comment")
        nullableBooleanAdapter.toJson(writer, value.comment)
        writer.name("delete")
        nullableBooleanAdapter.toJson(writer, value.delete)
        writer.name("actAsSender")
        nullableBooleanAdapter.toJson(writer, value.actAsSender)
        writer.name("accessOriginalAuthor")
        nullableBooleanAdapter.toJson(writer, value.accessOriginalAuthor)
        writer.name("sticky")
        nullableBooleanAdapter.toJson(writer, value.sticky)
        writer.name("manage")
        nullableBooleanAdapter.toJson(writer, value.manage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PermissionsResponse)"
}
