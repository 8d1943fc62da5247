/*
 * Converts PostCommentRequest to and from JSON objects with Moshi. Reading matches each key
 * against a fixed name table, decodes values through adapters built once in the constructor, skips
 * unknown keys, and tracks in a bit mask which of the two defaulted lists were seen. That mask
 * then picks either the plain constructor or a cached reflective constructor that fills in the
 * defaults. Writing always emits all six keys in declaration order. A missing required key or an
 * explicit JSON null makes reading fail.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostCommentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostCommentRequest>() {
    /**
     * Index order here must match the branches in fromJson: selectName returns 0 for authorId
     * through 5 for fileLibraryAttachments, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "authorId", "message", "targetId", "targetType",
        "attachments", "fileLibraryAttachments"
    )

    /**
     * One String adapter is shared by all four string properties, not only authorId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "authorId"
    )

    /**
     * Resolved for the parameterized type List<SendMessageRequest.Attachment>, so elements go
     * through whatever adapter this Moshi instance has for Attachment.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<SendMessageRequest.Attachment>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SendMessageRequest.Attachment::class.java),
            emptySet(),
            "attachments"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "fileLibraryAttachments"
    )

    /**
     * Lazily cached constructor that takes the extra mask and marker arguments; volatile so other
     * threads see the stored value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostCommentRequest>? = null

    override fun fromJson(reader: JsonReader): PostCommentRequest {
        var authorId: String? = null
        var message: String? = null
        var targetId: String? = null
        var targetType: String? = null
        var attachments: List<SendMessageRequest.Attachment>? = null
        var fileLibraryAttachments: List<String>? = null
        // A set bit i means parameter i still needs its default; only bits 4 and 5 matter, since
        // only the lists have defaults, and -1 starts with every bit set.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, while an absent key leaves null and is
                    // reported later as missing; a repeated key overwrites the earlier value.
                    authorId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorId", "authorId", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    targetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetId", "targetId", reader)
                }
                3 -> {
                    targetType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetType", "targetType", reader)
                }
                4 -> {
                    attachments = listOfAttachmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                    // Clearing bit 4 records that attachments came from the JSON and must not be
                    // defaulted.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    fileLibraryAttachments = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileLibraryAttachments", "fileLibraryAttachments", reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 0x10 and 0x20 cleared is -1 - 48 = -49, so this branch runs only when both lists
        // were read, which keeps the casts below from seeing null.
        return if (mask == -49) {
            // All properties with defaults were present, so call the constructor directly.
            PostCommentRequest(
                authorId ?: throw Util.missingProperty("authorId", "authorId", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
                targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
                attachments as List<SendMessageRequest.Attachment>,
                fileLibraryAttachments as List<String>
            )
        } else {
            // Kotlin's defaults constructor takes the six properties, then an Int mask and a
            // marker; it is looked up once and stored for later calls.
            val localConstructor: Constructor<PostCommentRequest> = this.constructorRef
                ?: PostCommentRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // If only attachments was present, mask is -17 with bit 5 still set, so the null
            // passed for fileLibraryAttachments becomes emptyList(); absent required strings still
            // throw.
            localConstructor.newInstance(
                authorId
                    ?: throw Util.missingProperty(
                        "authorId",
                        "authorId",
                        reader
                    ),
                message
                    ?: throw Util.missingProperty(
                        "message",
                        "message",
                        reader
                    ),
                targetId
                    ?: throw Util.missingProperty(
                        "targetId",
                        "targetId",
                        reader
                    ),
                targetType
                    ?: throw Util.missingProperty(
                        "targetType",
                        "targetType",
                        reader
                    ),
                attachments,
                fileLibraryAttachments,
                mask,
                null
            )
        }
    }

    /**
     * The output always has all six keys in this order, including empty lists.
     */
    override fun toJson(writer: JsonWriter, value: PostCommentRequest?) {
        if (value == null) {
            // A null value throws rather than writing JSON null; nullable use needs nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorId")
        stringAdapter.toJson(writer, value.authorId)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("targetId")
        stringAdapter.toJson(writer, value.targetId)
        writer.name("targetType")
        stringAdapter.toJson(writer, value.targetType)
        writer.name("attachments")
        listOfAttachmentAdapter.toJson(writer, value.attachments)
        writer.name("fileLibraryAttachments")
        listOfStringAdapter.toJson(writer, value.fileLibraryAttachments)
        writer.endObject()
    }

    /**
     * Identifies the adapter in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PostCommentRequest)"
}
