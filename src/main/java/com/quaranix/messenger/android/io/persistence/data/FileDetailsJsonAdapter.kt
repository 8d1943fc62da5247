/*
 * Converts FileDetails to and from a JSON object with twenty fixed keys, handing each value to a
 * Moshi adapter built once in the constructor. fromJson reads keys in any order into local
 * variables and skips unknown keys. It then checks the four required values and builds the object.
 * A bit mask records which of the last three keys appeared: when all three did, the public
 * constructor is called directly. Otherwise a default-argument constructor, found by reflection
 * and cached in constructorRef, fills in the absent ones. toJson writes all twenty keys in one
 * fixed order.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class FileDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileDetails>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered when
     * branches in fromJson; inserting a key here shifts every later index and mislabels values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "senderId", "name", "displayName", "created", "modified", "typeName", "contentType",
        "description", "length", "folder", "parentId", "appRoot", "subscriptionToken",
        "likeCountResponse", "commentCount", "permissions", "subscribedForNotifications",
        "authorName", "sender")

    /**
     * Serves both id and senderId; non-null is enforced by the throws in fromJson rather than by
     * this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        setOf(),
        "created"
    )

    /**
     * Looked up with the boxed Long class, unlike longAdapter's primitive class, so length can be
     * read as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "length"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "folder"
    )

    private val nullableLikeCountResponseAdapter: JsonAdapter<LikeCountResponse?> =
        moshi.adapter(LikeCountResponse::class.java, emptySet(), "likeCountResponse")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "commentCount"
    )

    private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
        moshi.adapter(PermissionsResponse::class.java, emptySet(), "permissions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "subscribedForNotifications"
    )

    private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> =
        moshi.adapter(SenderItemResponse::class.java, emptySet(), "sender")

    /**
     * Filled on the first call that needs the default-argument constructor and reused afterwards;
     * concurrent first calls may each look it up and store their own result.
     */
    @Volatile
    private var constructorRef: Constructor<FileDetails>? = null

    override fun fromJson(reader: JsonReader): FileDetails {
        var id: String? = null
        var senderId: String? = null
        var name: String? = null
        var displayName: String? = null
        var created: Long? = null
        var modified: Long? = null
        var typeName: String? = null
        var contentType: String? = null
        var description: String? = null
        var length: Long? = null
        var folder: Boolean? = null
        var parentId: String? = null
        var appRoot: Boolean? = null
        var subscriptionToken: String? = null
        var likeCountResponse: LikeCountResponse? = null
        var commentCount: Int? = null
        var permissions: PermissionsResponse? = null
        // Placeholder only: if the key is absent, bit 17 of mask stays set and the constructor's
        // own default replaces this false.
        var subscribedForNotifications: Boolean? = false
        var authorName: String? = null
        var sender: SenderItemResponse? = null

        // All bits set at first; bits 17, 18 and 19 are cleared when the keys at those indices are
        // read, and a bit still set tells the default-argument constructor to use its default for
        // that parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here with unexpectedNull, while a key
                    // that never appears fails later with missingProperty, so the two cases give
                    // different errors.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId", "senderId", reader)
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                }
                5 -> {
                    modified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modified", "modified", reader)
                }
                6 -> {
                    typeName = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    length = nullableLongAdapter.fromJson(reader)
                }
                10 -> {
                    folder = nullableBooleanAdapter.fromJson(reader)
                }
                11 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    appRoot = nullableBooleanAdapter.fromJson(reader)
                }
                13 -> {
                    subscriptionToken = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    likeCountResponse = nullableLikeCountResponseAdapter.fromJson(reader)
                }
                15 -> {
                    commentCount = nullableIntAdapter.fromJson(reader)
                }
                16 -> {
                    permissions = nullablePermissionsResponseAdapter.fromJson(reader)
                }
                17 -> {
                    subscribedForNotifications = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscribedForNotifications", "subscribedForNotifications", reader)

                    // -131073 is the inverse of 1 shl 17, clearing bit 17; a null value throws
                    // first, so the bit is never cleared for a rejected value.
                    mask = mask and -131073
                }
                18 -> {
                    authorName = nullableStringAdapter.fromJson(reader)

                    // -262145 clears bit 18 even when authorName is JSON null, so an explicit null
                    // is passed through instead of the default.
                    mask = mask and -262145
                }
                19 -> {
                    sender = nullableSenderItemResponseAdapter.fromJson(reader)

                    // -524289 clears bit 19; as with authorName, an explicit null counts as
                    // supplied.
                    mask = mask and -524289
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -917505 is -1 with bits 17, 18 and 19 cleared, meaning all three defaulted keys were
        // read. Example: with subscribedForNotifications and authorName but no sender, mask is
        // -393217, the reflective path runs and sender takes its default.
        if (mask == -917505) {
            return FileDetails(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
                name = name,
                displayName = displayName,
                created = created ?: throw Util.missingProperty("created", "created", reader),
                modified = modified ?: throw Util.missingProperty("modified", "modified", reader),
                typeName = typeName,
                contentType = contentType,
                description = description,
                length = length,
                folder = folder,
                parentId = parentId,
                appRoot = appRoot,
                subscriptionToken = subscriptionToken,
                likeCountResponse = likeCountResponse,
                commentCount = commentCount,
                permissions = permissions,
                subscribedForNotifications = subscribedForNotifications!!,
                authorName = authorName,
                sender = sender
            )
        } else {
            // The parameter list must mirror the default-argument constructor exactly: the twenty
            // properties, using primitive types for created, modified and
            // subscribedForNotifications, then the Int mask and the marker type. Any change to
            // FileDetails' properties must be repeated here.
            val localConstructor: Constructor<FileDetails> = constructorRef ?: FileDetails::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Long.TYPE,
                java.lang.Long.TYPE,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Long::class.java,
                java.lang.Boolean::class.java,
                String::class.java,
                java.lang.Boolean::class.java,
                String::class.java,
                LikeCountResponse::class.java,
                Int::class.javaObjectType,
                PermissionsResponse::class.java,
                java.lang.Boolean.TYPE,
                String::class.java,
                SenderItemResponse::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

            // The required-field checks are repeated on this path, so a missing id, senderId,
            // created or modified fails the same way here as on the direct path; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
                name,
                displayName,
                created ?: throw Util.missingProperty("created", "created", reader),
                modified ?: throw Util.missingProperty("modified", "modified", reader),
                typeName,
                contentType,
                description,
                length,
                folder,
                parentId,
                appRoot,
                subscriptionToken,
                likeCountResponse,
                commentCount,
                permissions,
                subscribedForNotifications,
                authorName,
                sender,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FileDetails?) {
        // A null value throws NullPointerException with this message instead of writing JSON null;
        // callers that need nulls wrap the adapter with nullSafe().
        val fileDetails = Objects.requireNonNull<FileDetails>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, fileDetails.id)
        writer.name("senderId")
        stringAdapter.toJson(writer, fileDetails.senderId)
        writer.name("name")
        // Null properties go through the nullable adapters, and whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, fileDetails.name)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, fileDetails.displayName)
        writer.name("created")
        longAdapter.toJson(writer, fileDetails.created)
        writer.name("modified")
        longAdapter.toJson(writer, fileDetails.modified)
        writer.name("typeName")
        nullableStringAdapter.toJson(writer, fileDetails.typeName)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, fileDetails.contentType)
        writer.name("description")
        nullableStringAdapter.toJson(writer, fileDetails.description)
        writer.name("length")
        nullableLongAdapter.toJson(writer, fileDetails.length)
        writer.name("folder")
        nullableBooleanAdapter.toJson(writer, fileDetails.folder)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, fileDetails.parentId)
        writer.name("appRoot")
        nullableBooleanAdapter.toJson(writer, fileDetails.appRoot)
        writer.name("subscriptionToken")
        nullableStringAdapter.toJson(writer, fileDetails.subscriptionToken)
        writer.name("likeCountResponse")
        nullableLikeCountResponseAdapter.toJson(writer, fileDetails.likeCountResponse)
        writer.name("commentCount")
        nullableIntAdapter.toJson(writer, fileDetails.commentCount)
        writer.name("permissions")
        nullablePermissionsResponseAdapter.toJson(writer, fileDetails.permissions)
        writer.name("subscribedForNotifications")
        booleanAdapter.toJson(writer, fileDetails.subscribedForNotifications)
        writer.name("authorName")
        nullableStringAdapter.toJson(writer, fileDetails.authorName)
        writer.name("sender")
        nullableSenderItemResponseAdapter.toJson(writer, fileDetails.sender)
        writer.endObject()
    }

    override fun toString(): String {
        // Identifies the adapter by its target type in debugging output.
        return "GeneratedJsonAdapter(FileDetails)"
    }
}
