/*
 * Wire model for one timeline item, decoded by a Moshi-generated adapter and turned into the app's
 * TimelineItem by toTimelineItem. The JSON keys "_permissions" and "subscriptionInfo" are bound by
 * explicit names. The companion holds one lazily built EMPTY instance for callers that need an
 * item without server data.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.model.TimelineItem

/**
 * Moshi fails decoding when a non-null field without a default, such as id, author or created, is
 * missing. Absent fields with defaults get them, so likes start at 0. The two var fields can be
 * set after decoding, and toTimelineItem reads their current values.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TimelineItemResponse(
    val id: String,
    val author: SenderItemResponse,
    val recipients: List<SenderItemResponse>?,
    val typeName: String,
    val itemType: TimelineItemType,
    val created: Long,
    val modified: Long,
    val data: TimelineData?,
    val stickyExpiry: Long?,
    val restricted: Boolean?,
    val unread: Boolean?,
    val parentPublic: Boolean?,
    val reportThresholdExceeded: Boolean? = false,
    val relevantShare: RelevantShareResponse? = null,
    val attachments: List<AttachmentResponse>? = null,
    @Json(name = "_permissions")
    val permissions: PermissionsResponse? = null,
    @Json(name = "subscriptionInfo")
    val subscriptionInfo: SubscriptionInfoResponse? = null,
    val linkPreviews: List<LinkPreviewResponse>? = null,
    val videoPreviews: List<VideoPreviewResponse>? = null,
    var commentsResponse: ContentResponse<CommentResponse>? = null,
    var likeCountResponse: LikeCountResponse = LikeCountResponse(0),
) {

    /**
     * Maps the wire model to the UI model: only the first recipient is kept, a null or empty
     * recipients list gives a null recipient, missing attachments become an empty list, comment
     * count falls back to 0 when no comments page is attached.
     */
    fun toTimelineItem() = TimelineItem(
        id = id,
        data = data,
        author = author,
        recipient = recipients?.takeIf { it.isNotEmpty() }?.first(),
        itemType = itemType,
        created = created,
        stickyExpiry = stickyExpiry,
        restricted = restricted,
        unread = unread,
        parentPublic = parentPublic,
        reportThresholdExceeded = reportThresholdExceeded,
        likeCountResponse = likeCountResponse,
        relevantShareResponse = relevantShare,
        commentCount = commentsResponse?.numberOfElements ?: 0,
        linkPreviews = linkPreviews,
        videoPreviews = videoPreviews,
        permissions = permissions,
        subscriptionToken = subscriptionInfo?.token,
        articleId = data?.article?.id,
    ).apply { attachment = attachments?.map { it.toAttachment(id, "") } ?: emptyList() }

    /**
     * EMPTY is built on first access and the same object is then returned to every caller, so
     * assigning its var fields changes it everywhere.
     */
    companion object {
        // shared placeholder instance with empty values
        val EMPTY by lazy {
            // Fields not passed here keep their defaults: no attachments, previews, permissions or
            // comments page, and a like count of 0.
            TimelineItemResponse(
                id = "",
                author = SenderItemResponse("", "", 0L, 0L, "", "", "", true, ImageUrls("", ""), "", false),
                recipients = emptyList(),
                typeName = "",
                itemType = TimelineItemType.OTHER,
                created = 0L,
                modified = 0L,
                data = TimelineData(),
                stickyExpiry = 0L,
                restricted = false,
                unread = false,
                parentPublic = false,
                reportThresholdExceeded = false,
            )
        }
    }
}
