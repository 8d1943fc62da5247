/*
 * Reads and writes MessageResponse JSON through Moshi, mapping the wire keys author,
 * clientMessageId, data, updatedId and attachments onto the Kotlin property names. fromJson
 * records in a bit mask which keys appeared. When all eight appeared it calls the primary
 * constructor; otherwise it calls the Kotlin defaults constructor by reflection, which fills
 * absent properties with their declared defaults. toJson writes the same keys back in a fixed
 * order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageResponse>() {
    /**
     * Key order fixes the indices that selectName returns and that the when branches match, and
     * bit i of the mask belongs to index i, so reordering one without the others mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "created",
            "author", "clientMessageId", "data", "updatedId", "attachments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "created")

    private val nullableContactResponseAdapter: JsonAdapter<ContactResponse?> =
            moshi.adapter(ContactResponse::class.java, emptySet(), "contactResponse")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "clientId")

    private val nullableMessageDataAdapter: JsonAdapter<MessageResponse.MessageData?> =
            moshi.adapter(MessageResponse.MessageData::class.java, emptySet(), "messageData")

    /**
     * The boxed Long type gives an adapter that accepts a JSON null for updatedId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "_updatedId")

    private val nullableListOfAttachmentResponseAdapter: JsonAdapter<List<AttachmentResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AttachmentResponse::class.java), emptySet(), "attachmentResponse")

    /**
     * Caches the defaults constructor once it is found, so the reflective lookup normally runs
     * once per adapter; volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MessageResponse>? = null

    override fun fromJson(reader: JsonReader): MessageResponse? {
        var id: String? = null
        var channelId: String? = null
        // Starts at 0L rather than null because the defaults constructor takes a primitive long,
        // which cannot receive null when created is absent.
        var created: Long? = 0L
        var contactResponse: ContactResponse? = null
        var clientId: String? = null
        var messageData: MessageResponse.MessageData? = null
        var _updatedId: Long? = null
        var attachmentResponse: List<AttachmentResponse>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a non-null property throws through Util.unexpectedNull,
                    // while an absent key falls back to the default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    // Clears bit 0; for example, a body with only id and channelId leaves mask at
                    // 0xfffffffc.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "channelId", "channelId", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                            "created", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // Nullable properties accept an explicit null and still clear their bit, so
                    // the null is kept rather than the default. "clientMessageId": null gives
                    // clientId null, which toMessage turns into "-1", and "updatedId": null is
                    // read back as Long.MIN_VALUE.
                    contactResponse = nullableContactResponseAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    clientId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    messageData = nullableMessageDataAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    _updatedId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    attachmentResponse = nullableListOfAttachmentResponseAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every known key appeared and the
        // casts below never meet an unset id or channelId.
        if (mask == 0xffffff00.toInt()) {
            return MessageResponse(
                id = id as String,
                channelId = channelId as String,
                created = created!!,
                contactResponse = contactResponse,
                clientId = clientId,
                messageData = messageData,
                _updatedId = _updatedId,
                attachmentResponse = attachmentResponse
            )
        }
        // Some properties are missing: use the synthetic defaults constructor
        val localConstructor: Constructor<MessageResponse> = this.constructorRef ?:
                MessageResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Long::class.javaPrimitiveType, ContactResponse::class.java,
                String::class.java, MessageResponse.MessageData::class.java, Long::class.javaObjectType,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Each bit still set in mask tells the constructor to use that parameter's declared
        // default instead of the value passed, and the trailing null fills the marker parameter.
        // For example, a body with only id gives mask 0xfffffffe, so channelId becomes "" and
        // _updatedId becomes Long.MIN_VALUE.
        return localConstructor.newInstance(
            id,
            channelId,
            created,
            contactResponse,
            clientId,
            messageData,
            _updatedId,
            attachmentResponse,
            mask,
            null
        )
    }

    /**
     * Writes every property under its JSON key in a fixed order; how null values appear depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MessageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("author")
        nullableContactResponseAdapter.toJson(writer, value_.contactResponse)
        writer.name("clientMessageId")
        nullableStringAdapter.toJson(writer, value_.clientId)
        writer.name("data")
        nullableMessageDataAdapter.toJson(writer, value_.messageData)
        writer.name("updatedId")
        nullableLongAdapter.toJson(writer, value_._updatedId)
        writer.name("attachments")
        nullableListOfAttachmentResponseAdapter.toJson(writer, value_.attachmentResponse)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MessageResponse").append(')')
    }
}
