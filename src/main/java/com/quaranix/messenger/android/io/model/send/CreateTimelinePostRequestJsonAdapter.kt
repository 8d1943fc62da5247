/*
 * Converts CreateTimelinePostRequest to and from a JSON object, handing each field to a Moshi
 * adapter obtained once at construction. Reading stores each key in a local variable and throws on
 * a JSON null for a non-null field or on a missing required key. It also records in a bit mask
 * which defaulted parameters appeared. If all five appeared, the primary constructor is called;
 * otherwise a reflectively found, cached defaults constructor fills the gaps. Writing emits all
 * nine keys in declaration order.
 */
package com.quaranix.messenger.android.io.model.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CreateTimelinePostRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateTimelinePostRequest>() {
    /**
     * The order of these keys fixes the indexes that selectName returns, so the when branches 0 to
     * 8 must follow this list; reordering it would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authorId", "data", "recipientIds", "restricted",
        "stickyExpiry", "type", "attachments", "fileLibraryAttachments", "webPreviews")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authorId")

    private val timelineMessageDataAdapter: JsonAdapter<TimelineMessageData> =
        moshi.adapter(TimelineMessageData::class.java, emptySet(), "data")

    /**
     * Shared by recipientIds and fileLibraryAttachments, which have the same element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "recipientIds")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "restricted")

    /**
     * Uses the boxed Long type so this adapter can carry a JSON null for stickyExpiry.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "stickyExpiry")

    private val listOfAttachmentAdapter:
            JsonAdapter<List<SendMessageRequest.Attachment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SendMessageRequest.Attachment::class.java),
            emptySet(), "attachments")

    private val nullableWebPreviewsRequestAdapter: JsonAdapter<WebPreviewsRequest?> =
        moshi.adapter(WebPreviewsRequest::class.java, emptySet(), "webPreviews")

    /**
     * Holds the defaults constructor after its first reflective lookup; being volatile, a
     * reference stored by one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreateTimelinePostRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreateTimelinePostRequest)"

    override fun fromJson(reader: JsonReader): CreateTimelinePostRequest {
        var authorId: String? = null
        var data: TimelineMessageData? = null
        var recipientIds: List<String>? = null
        // This false is only a placeholder: unless key 3 clears its mask bit, the defaults
        // constructor discards it and applies the declared default.
        var restricted: Boolean? = false
        var stickyExpiry: Long? = null
        var type: String? = null
        var attachments: List<SendMessageRequest.Attachment>? = null
        var fileLibraryAttachments: List<String>? = null
        var webPreviews: WebPreviewsRequest? = null
        // A cleared bit marks a defaulted parameter whose value was read from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other name; a repeated
            // key is read again, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so fields not in this
                    // request type do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authorId = stringAdapter.fromJson(reader)
                    if (authorId == null) {
                        // An explicit null for a non-null field fails here, naming the key, rather
                        // than later at construction.
                        throw unexpectedNull("authorId", "authorId", reader)
                    }
                }
                1 -> {
                    data = timelineMessageDataAdapter.fromJson(reader)
                    if (data == null) {
                        throw unexpectedNull("data_", "data", reader)
                    }
                }
                2 -> {
                    recipientIds = listOfStringAdapter.fromJson(reader)
                    if (recipientIds == null) {
                        throw unexpectedNull("recipientIds", "recipientIds", reader)
                    }
                }
                3 -> {
                    restricted = booleanAdapter.fromJson(reader)
                    if (restricted == null) {
                        throw unexpectedNull("restricted", "restricted", reader)
                    }
                    // Clears bit 3, the position of restricted in the parameter list; each
                    // defaulted parameter clears the bit of its own index, e.g. webPreviews at
                    // index 8 clears 0x100.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null is accepted here and still clears bit 4, so the constructor
                    // receives null rather than applying the default.
                    stickyExpiry = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                }
                6 -> {
                    attachments = listOfAttachmentAdapter.fromJson(reader)
                    if (attachments == null) {
                        throw unexpectedNull("attachments", "attachments", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    fileLibraryAttachments = listOfStringAdapter.fromJson(reader)
                    if (fileLibraryAttachments == null) {
                        throw unexpectedNull("fileLibraryAttachments",
                            "fileLibraryAttachments", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    webPreviews = nullableWebPreviewsRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was present, so the primary constructor can be used directly
        if (mask0 == 0xfffffe27.toInt()) {
            // The !! and casts below hold because the mask proves keys 3, 6 and 7 were read and
            // their branches reject null; required keys still go through missingProperty, since
            // they can be absent even here.
            return CreateTimelinePostRequest(
                authorId = authorId ?: throw missingProperty("authorId", "authorId", reader),
                data = data ?: throw missingProperty("data_", "data", reader),
                recipientIds = recipientIds ?: throw missingProperty("recipientIds",
                    "recipientIds", reader),
                restricted = restricted!!,
                stickyExpiry = stickyExpiry,
                type = type ?: throw missingProperty("type", "type", reader),
                attachments = attachments as List<SendMessageRequest.Attachment>,
                fileLibraryAttachments = fileLibraryAttachments as List<String>,
                webPreviews = webPreviews
            )
        } else {
            // Finds the synthetic constructor that takes the nine parameters plus an Int mask and
            // a marker; these parameter types must match the declared properties in order, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor =
                constructorRef
                    ?: CreateTimelinePostRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        TimelineMessageData::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaObjectType,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        WebPreviewsRequest::class.java,
                        Int::class.javaPrimitiveType,
                        DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

            // Each set mask bit makes the constructor replace the passed value with its default,
            // so nulls and the placeholder false for absent keys are discarded; e.g. with only
            // webPreviews missing, mask0 is 0xffffff27 and webPreviews becomes null. The final
            // null fills the marker slot.
            return localConstructor.newInstance(
                authorId ?: throw missingProperty("authorId", "authorId", reader),
                data ?: throw missingProperty("data_", "data", reader),
                recipientIds ?: throw missingProperty("recipientIds", "recipientIds", reader),
                restricted,
                stickyExpiry,
                type ?: throw missingProperty("type", "type", reader),
                attachments,
                fileLibraryAttachments,
                webPreviews,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateTimelinePostRequest?) {
        val requireNonNull = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written on each call, in the same order as options, including stickyExpiry
        // and webPreviews when null, whose output is left to their nullable adapters.
        writer.beginObject()
        writer.name("authorId")
        stringAdapter.toJson(writer, requireNonNull.authorId)
        writer.name("data")
        timelineMessageDataAdapter.toJson(writer, requireNonNull.data)
        writer.name("recipientIds")
        listOfStringAdapter.toJson(writer, requireNonNull.recipientIds)
        writer.name("restricted")
        booleanAdapter.toJson(writer, requireNonNull.restricted)
        writer.name("stickyExpiry")
        nullableLongAdapter.toJson(writer, requireNonNull.stickyExpiry)
        writer.name("type")
        stringAdapter.toJson(writer, requireNonNull.type)
        writer.name("attachments")
        listOfAttachmentAdapter.toJson(writer, requireNonNull.attachments)
        writer.name("fileLibraryAttachments")
        listOfStringAdapter.toJson(writer, requireNonNull.fileLibraryAttachments)
        writer.name("webPreviews")
        nullableWebPreviewsRequestAdapter.toJson(writer, requireNonNull.webPreviews)
        writer.endObject()
    }
}
