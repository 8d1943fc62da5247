/*
 * Reads and writes Attachment JSON while keeping the default parameter values of Attachment.
 * fromJson reads each of the eighteen members through an adapter for its type and records in mask0
 * which optional members were present. After the object ends, it builds the Attachment through a
 * constructor found by reflection. That constructor takes the values, the mask and a marker, and
 * lets Attachment substitute its defaults for absent members. id and channelId are required.
 * toJson writes all eighteen members in the order of options.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment>() {
    /**
     * The position in this list is the index matched by the when in fromJson. For optional members
     * it is also the bit that the member clears in mask0; for example, name at index 3 clears 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "serverId", "channelId", "name", "originalMimeType", "contentType", "length",
        "created", "modified", "downloadUrl", "localUri", "fileId", "storage", "storageAvailable",
        "webViewLink", "width", "height", "displayName"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serverId")

    /**
     * AttachmentType and AttachmentStorage values are read by whatever adapters this Moshi
     * instance has for those types.
     */
    private val nullableAttachmentTypeAdapter: JsonAdapter<AttachmentType?> =
        moshi.adapter(AttachmentType::class.java, emptySet(), "contentType")

    /**
     * Boxed types (javaObjectType) let these adapters return and accept null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "length")

    private val nullableAttachmentStorageAdapter: JsonAdapter<AttachmentStorage?> =
        moshi.adapter(AttachmentStorage::class.java, emptySet(), "storage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "storageAvailable")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<Attachment>? = null

    override fun fromJson(reader: JsonReader): Attachment {
        var id: String? = null
        var serverId: String? = null
        var channelId: String? = null
        var name: String? = null
        var originalMimeType: String? = null
        var contentType: AttachmentType? = null
        // This 0L reaches Attachment only if length was read. While bit 0x40 stays set, the
        // constructor uses the default of Attachment instead.
        var length: Long? = 0L
        var created: Long? = null
        var modified: Long? = null
        var downloadUrl: String? = null
        var localUri: String? = null
        var fileId: String? = null
        var storage: AttachmentStorage? = null
        var storageAvailable: Boolean? = null
        var webViewLink: String? = null
        var width: Int? = null
        var height: Int? = null
        var displayName: String? = null
        // All bits start set, which means use the default for every parameter. Each optional
        // member that is found clears its bit, so its read value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id and channelId clear no mask bit because they are required. A null value
                // throws here, and an absent one throws when the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the default of Attachment, while an absent member keeps it.
                    serverId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    originalMimeType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    contentType = nullableAttachmentTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    length = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    created = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    modified = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    localUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    fileId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    storage = nullableAttachmentStorageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    storageAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    webViewLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup lists the eighteen parameter types in the order of Attachment, then the int
        // mask and the default-constructor marker. Any change to the parameters of Attachment must
        // be mirrored here and in newInstance.
        val localConstructor: Constructor<Attachment> = this.constructorRef
            ?: Attachment::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, AttachmentType::class.java, Long::class.javaObjectType,
                Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, AttachmentStorage::class.java,
                Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: a body with only id, channelId and name leaves mask0 = -1 and 0x8.inv() =
        // 0xFFFFFFF7. name then comes from the JSON, and every other optional parameter takes the
        // default of Attachment. The final null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            serverId,
            channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            name,
            originalMimeType,
            contentType,
            length,
            created,
            modified,
            downloadUrl,
            localUri,
            fileId,
            storage,
            storageAvailable,
            webViewLink,
            width,
            height,
            displayName,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Attachment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every member is written, whether it was read or defaulted. Null members become JSON
        // null, or are dropped when the writer does not serialize nulls. Reading the output back
        // therefore clears the mask bits of all members that were written, so their values, not
        // the defaults, are restored.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("serverId")
        nullableStringAdapter.toJson(writer, value.serverId)
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("originalMimeType")
        nullableStringAdapter.toJson(writer, value.originalMimeType)
        writer.name("contentType")
        nullableAttachmentTypeAdapter.toJson(writer, value.contentType)
        writer.name("length")
        nullableLongAdapter.toJson(writer, value.length)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value.created)
        writer.name("modified")
        nullableLongAdapter.toJson(writer, value.modified)
        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.name("localUri")
        nullableStringAdapter.toJson(writer, value.localUri)
        writer.name("fileId")
        nullableStringAdapter.toJson(writer, value.fileId)
        writer.name("storage")
        nullableAttachmentStorageAdapter.toJson(writer, value.storage)
        writer.name("storageAvailable")
        nullableBooleanAdapter.toJson(writer, value.storageAvailable)
        writer.name("webViewLink")
        nullableStringAdapter.toJson(writer, value.webViewLink)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Attachment)"
}
