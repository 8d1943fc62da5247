/*
 * Holds one attachment as received from the server, with empty-string or zero defaults for fields
 * the payload omits, and converts it into the persisted Attachment for a given channel.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.squareup.moshi.JsonClass

import attachments.AttachmentTypeResolver

@Keep
@JsonClass(generateAdapter = true)
data class AttachmentResponse(
    val id: String,
    val name: String? = "",
    val contentType: String? = "",
    val length: Long? = 0L,
    val created: Long? = 0L,
    val modified: Long? = 0L,
    val downloadUrl: String? = "",
    val fileId: String? = null,
    val storage: AttachmentStorage? = null,
    val storageAvailable: Boolean? = null,
    val metadata: AttachmentMetadata? = null
) {

    /**
     * The raw contentType is kept as originalMimeType, while contentType becomes the resolved
     * type. A null length becomes 0, and width and height stay null unless metadata carries image
     * dimensions. localId defaults to "-1".
     */
    fun toAttachment(channelId: String, localId: String = "-1") = Attachment(
        serverId = id,
        id = localId,
        channelId = channelId,
        name = name,
        originalMimeType = contentType,
        contentType = AttachmentTypeResolver.getAttachmentTypeByMimeType(contentType),
        length = length ?: 0L,
        created = created,
        modified = modified,
        downloadUrl = downloadUrl,
        fileId = fileId,
        storage = storage,
        storageAvailable = storageAvailable,
        width = metadata?.image?.width,
        height = metadata?.image?.height
    )
}
