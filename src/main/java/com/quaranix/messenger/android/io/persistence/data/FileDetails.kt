/*
 * Models a sender's file or folder record decoded from JSON, and makes it a Commentable target for
 * likes, comments and notification subscriptions. Its id doubles as the comment target id. Its
 * senderId and id together build the download path that toAttachment copies into an Attachment.
 * The companion holds a table name and an EMPTY placeholder.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep
import attachments.AttachmentTypeResolver
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.WebSocketService
import com.squareup.moshi.JsonClass
import app.feed.Commentable

/**
 * Moshi generates this class's adapter at build time, so without renaming annotations the
 * constructor parameter names are the JSON keys.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FileDetails(
    override val id: String,
    override val senderId: String,
    val name: String?,
    val displayName: String?,
    val created: Long,
    val modified: Long,
    val typeName: String?,
    val contentType: String?,
    val description: String?,
    val length: Long?,
    val folder: Boolean?,
    val parentId: String?,
    val appRoot: Boolean?,
    val subscriptionToken: String?,
    var likeCountResponse: LikeCountResponse?,
    var commentCount: Int?,
    override var permissions: PermissionsResponse?,
    override var subscribedForNotifications: Boolean = false,
    var authorName: String? = null,
    val sender: SenderItemResponse? = null,
) : Commentable {

    /**
     * Set once at construction from id, while targetType below is recomputed on each read but is
     * always FILE.
     */
    override val realTargetId: String = id
    override val targetType: TargetTypeEnum
        get() = TargetTypeEnum.FILE
    override fun getCommentSubscriptionToken(): String? = subscriptionToken

    /**
     * Like updates for files are routed through the LikeFile socket destination.
     */
    override fun subscriptionDestination(): WebSocketService.SubscriptionDestination =
        WebSocketService.SubscriptionDestination.LikeFile

    /**
     * Rebuilt on every read and relative, with no host. For example, senderId "s1" and id "f9"
     * give "/web/senders/s1/documents/f9".
     */
    val downloadPath: String
        get() {
            return "/web/senders/$senderId/documents/$id"
        }

    /**
     * Maps a file to an Attachment whose id, fileId and serverId all take this file's id. The
     * attachment's mime type is filled from contentType, not from description, and its type is
     * resolved from the extension of name.
     */
    fun toAttachment() = Attachment(
        id = id,
        fileId = id,
        channelId = senderId,
        name = name,
        originalMimeType = contentType,
        contentType = AttachmentTypeResolver.getAttachmentTypeByExtension(name),
        length = length,
        created = created,
        modified = modified,
        downloadUrl = downloadPath,
        localUri = null,
        serverId = id,
        storage = AttachmentStorage.LOCAL_FILE_LIBRARY,
        displayName = displayName,
    )

    companion object {
        const val TABLE = "file_details"
        // Arguments are positional. folder gets false, parentId gets "", appRoot gets false, and
        // the final false fills subscribedForNotifications. authorName and sender keep their null
        // defaults.
        val EMPTY = FileDetails(
            "",
            "",
            null,
            null,
            0L,
            0L,
            null,
            null,
            null,
            null,
            false,
            "",
            false,
            null,
            null,
            null,
            null,
            false
        )
    }
}
