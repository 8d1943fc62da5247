package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.squareup.moshi.Json

/***
 * Data class Comment
 * The Data class Comment represents a comment model
 */

data class Comment (
    val id: String,
    val targetId: String?,
    val targetType: TargetTypeEnum?,
    val authorId: String?,
    val created: Long,
    val modified: Long,
    val message: String?,
    val edited: Boolean?,
    val isReported: Boolean?,
    @Json(name = "_permissions") val permissions: PermissionsResponse?,
    val likeCountResponse: LikeCountResponse?,
    val subscriptionToken: String?
) {

    /**
     * Whether the comment was reported, as the comment rows read it.
     */
    val reported: Boolean?
        get() = isReported

    /** The comment's like count, as the comment screen reads it. */
    val likeCount: LikeCountResponse?
        get() = likeCountResponse

    /**
     * Placeholder comment with blank id, zero timestamps and isReported set to false rather than
     * null.
     */
    companion object {
        /**
         * Used as the unset value for the created and modified timestamps, giving 0L.
         */
        const val UNSET = 0
        val EMPTY = Comment(
            "",
            null,
            null,
            null,
            UNSET.toLong(),
            UNSET.toLong(),
            null,
            null,
            false,
            null,
            null,
            null
        )
    }
}
