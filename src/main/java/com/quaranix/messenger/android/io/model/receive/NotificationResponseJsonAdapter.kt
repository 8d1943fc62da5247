/*
 * Converts a JSON object to and from NotificationResponse one field at a time. fromJson reads each
 * key of the object once and matches it against the options table. It passes the value to the
 * adapter for that property's type and keeps the result in a local. After endObject it builds the
 * response, throwing if a required property never appeared. toJson writes all eleven properties in
 * a fixed order. The per-type adapters are built once from the Moshi instance given to the
 * constructor and are reused on every call.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponse>() {
    /**
     * Key table for selectName: each name's position is its branch number in fromJson, so "id" is
     * 0 and "target" is 10. Adding or reordering a name means renumbering the when branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "author", "messageKey",
        "messageArguments", "created", "seen", "clicked", "category", "excerpt", "typeName",
        "target")

    /**
     * One adapter serves all three required string properties, id, messageKey and typeName, even
     * though the lookup is labelled "id".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableNotificationAuthorResponseAdapter:
            JsonAdapter<NotificationAuthorResponse?> = moshi.adapter(NotificationAuthorResponse::class.java,
        emptySet(), "author")

    private val nullableNotificationMessageArgumentsResponseAdapter:
            JsonAdapter<NotificationMessageArgumentsResponse?> =
        moshi.adapter(NotificationMessageArgumentsResponse::class.java, emptySet(),
            "messageArguments")

    /**
     * Looked up for the primitive long type, which matches the non-null created property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "created")

    /**
     * Shared by the seen and clicked properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "seen")

    /**
     * Shared by the optional category and excerpt strings, which may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "category")

    private val nullableNotificationTargetResponseAdapter:
            JsonAdapter<NotificationTargetResponse?> = moshi.adapter(NotificationTargetResponse::class.java,
        emptySet(), "target")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse)"

    /**
     * Every property starts as null so the end of the method can tell a key that never appeared
     * from one that did. A key seen twice keeps its last value, because each branch simply
     * overwrites the local.
     */
    override fun fromJson(reader: JsonReader): NotificationResponse {
        var id: String? = null
        var author: NotificationAuthorResponse? = null
        var messageKey: String? = null
        var messageArguments: NotificationMessageArgumentsResponse? = null
        var created: Long? = null
        var seen: Boolean? = null
        var clicked: Boolean? = null
        var category: String? = null
        var excerpt: String? = null
        var typeName: String? = null
        var target: NotificationTargetResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1, and both its name and its whole value are skipped,
                    // nested objects included. So a stray "extra" key leaves the result unchanged.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here, straight away,
                    // with the reader's path. An absent key only fails after the loop ends.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                // Optional property: a JSON null and a missing key both leave author as null.
                1 -> author = nullableNotificationAuthorResponseAdapter.fromJson(reader)
                2 -> {
                    messageKey = stringAdapter.fromJson(reader)
                    if (messageKey == null) {
                        throw Util.unexpectedNull("messageKey",
                            "messageKey", reader)
                    }
                }

                3 -> messageArguments =
                    nullableNotificationMessageArgumentsResponseAdapter.fromJson(reader)

                4 -> {
                    created = longAdapter.fromJson(reader)
                    if (created == null) {
                        throw Util.unexpectedNull("created", "created",
                            reader)
                    }
                }

                5 -> {
                    seen = booleanAdapter.fromJson(reader)
                    if (seen == null) {
                        throw Util.unexpectedNull("seen", "seen", reader)
                    }
                }

                6 -> {
                    clicked = booleanAdapter.fromJson(reader)
                    if (clicked == null) {
                        throw Util.unexpectedNull("clicked", "clicked", reader)
                    }
                }

                7 -> category = nullableStringAdapter.fromJson(reader)
                8 -> excerpt = nullableStringAdapter.fromJson(reader)
                9 -> {
                    typeName = stringAdapter.fromJson(reader)
                    if (typeName == null) {
                        throw Util.unexpectedNull("typeName", "typeName",
                            reader)
                    }
                }

                10 -> target = nullableNotificationTargetResponseAdapter.fromJson(reader)
            }
        }
        // The closing brace is consumed before the response is built, so a missing required
        // property is reported only after the whole object has been read.
        reader.endObject()
        // Required properties are checked in argument order. For example, if neither "id" nor
        // "seen" is present, the error names id, because it is reached first.
        return NotificationResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            author = author,
            messageKey = messageKey ?: throw Util.missingProperty("messageKey",
                "messageKey", reader),
            messageArguments = messageArguments,
            created = created ?: throw Util.missingProperty("created", "created", reader),
            seen = seen ?: throw Util.missingProperty("seen", "seen", reader),
            clicked = clicked ?: throw Util.missingProperty("clicked", "clicked", reader),
            category = category,
            excerpt = excerpt,
            typeName = typeName ?: throw Util.missingProperty("typeName", "typeName",
                reader),
            target = target
        )
    }

    /**
     * Writes every property, nullable ones included, in the same order as the key table. Whether a
     * null value's name appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: NotificationResponse?) {
        // A null response is rejected rather than written as JSON null. Callers that need to write
        // null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("author")
        nullableNotificationAuthorResponseAdapter.toJson(writer, value.author)
        writer.name("messageKey")
        stringAdapter.toJson(writer, value.messageKey)
        writer.name("messageArguments")
        nullableNotificationMessageArgumentsResponseAdapter.toJson(writer, value.messageArguments)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("seen")
        booleanAdapter.toJson(writer, value.seen)
        writer.name("clicked")
        booleanAdapter.toJson(writer, value.clicked)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("excerpt")
        nullableStringAdapter.toJson(writer, value.excerpt)
        writer.name("typeName")
        stringAdapter.toJson(writer, value.typeName)
        writer.name("target")
        nullableNotificationTargetResponseAdapter.toJson(writer, value.target)
        writer.endObject()
    }
}
