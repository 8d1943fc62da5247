/*
 * Represents one like as read from JSON, with its creation time, sender and target; toLike maps it
 * to the app's Like model.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.model.Like

@Keep
@JsonClass(generateAdapter = true)
data class LikeItemResponse(
    val created: Long,
    val sender: SenderItemResponse,
    val target: EntityIdResponse
) {
    /**
     * A null sender display name becomes an empty string and a null externalWorkspaceMember
     * becomes false. All other sender and target values pass through unchanged.
     */
    fun toLike(): Like = Like(
        senderId = sender.id,
        senderSlug = sender.slug,
        senderDisplayName = sender.displayName ?: "",
        senderType = sender.typeName,
        imageUrls = sender.imageUrls,
        senderInitials = sender.displayNameInitials,
        senderColor = sender.color,
        created = created,
        modified = sender.modified,
        targetId = target.id,
        targetType = target.typeName,
        isPublic = sender.`public`,
        externalWorkspaceMember = sender.externalWorkspaceMember ?: false
    )
}
