/*
 * Holds one attachment's metadata as an immutable record that Moshi serializes with a generated
 * adapter and that Java serialization can also carry. The mutable dirty and active flags are
 * declared in the body, not in the constructor, so equals, hashCode, copy and toString leave them
 * out.
 */
package com.quaranix.messenger.android.io.persistence.data

import attachments.AttachmentTypeResolver
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Attachment(
    val id: String,
    val serverId: String? = null,
    val channelId: String,
    val name: String? = null,
    val originalMimeType: String? = null,
    val contentType: AttachmentType? = null,
    val length: Long? = 0,
    val created: Long? = null,
    val modified: Long? = null,
    val downloadUrl: String? = null,
    /**
     * URI which either points to local or remote file (the meaning of it changes depending on [storage])
     */
    val localUri: String? = null,
    val fileId: String? = null,
    val storage: AttachmentStorage? = null,
    val storageAvailable: Boolean? = null,
    val webViewLink: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val displayName: String? = null
)  : Serializable {
    var dirty: Boolean = false
    var active: Boolean = true

    /**
     * Only an exact match counts, so a mime type with parameters or different letter case returns
     * false.
     */
    fun isGif() = originalMimeType == "image/gif"

    /**
     * A null mime type yields false through the == true comparison.
     */
    fun isImage(): Boolean = originalMimeType?.startsWith("image/") == true

    /**
     * Leaves id and channelId empty and gives every other field its default.
     */
    constructor() : this (
        id = "",
        channelId = ""
    )

    fun resolveContentType() = AttachmentTypeResolver.getAttachmentTypeByExtension(name)

    /**
     * A null storage counts as not local.
     */
    fun isLocal() = storage == AttachmentStorage.LOCAL_BLOB_STORAGE || storage == AttachmentStorage.LOCAL_FILE_LIBRARY

    companion object {
        /**
         * NONE is a typed null constant, while EMPTY below is a non-null placeholder.
         */
        val NONE: Attachment? = null
        val EMPTY = Attachment(
                id = "",
                channelId = ""
        )

    }
}
