/*
 * Describes a comment as it arrives in JSON, with the "_permissions" key mapped to permissions,
 * and lets it be passed as Serializable. toComment flattens it into the stored Comment type.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.Comment
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class CommentResponse(
    val id: String,
    val author: SenderItemResponse? = null,
    val created: Long,
    val modified: Long,
    val message: String?,
    val edited: Boolean?,
    val reportThresholdExceeded: Boolean? = false,
    val attachments: List<AttachmentResponse>? = null,
    @Json(name = "_permissions")
    val permissions: PermissionsResponse? = null,
    var likeCountResponse: LikeCountResponse? = null,
    val target: CommentTargetResponse,
    val subscriptionInfo: SubscriptionInfoResponse? = null
) : Serializable {
    /**
     * Flattens target into its id and typeName and keeps only the author's id and the subscription
     * token. A null author or subscriptionInfo gives null, and attachments are not passed on.
     */
    fun toComment() : Comment {
        return Comment(
            id,
            target.id,
            target.typeName,
            author?.id,
            created,
            modified,
            message,
            edited,
            reportThresholdExceeded,
            permissions,
            likeCountResponse,
            subscriptionInfo?.token
        )
    }
}
