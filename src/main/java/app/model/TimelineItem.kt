package app.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import app.feed.Commentable
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.RelevantShareResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.TimelineData

/**
 * One timeline post as stored in the table timelineItems: a row per post and timeline sender
 * (timelineSenderId), numbered by internalId. Every field has a default, so TimelineItem() is valid.
 */
@Entity(
    tableName = "timelineItems",
    indices = [Index(value = ["id", "timelineSenderId"], name = "timelineItemServerId", unique = true)]
)
data class TimelineItem(
    @PrimaryKey(autoGenerate = true)
    var internalId: Int? = null,
    override var id: String = "",
    var data: TimelineData? = null,
    var timelineSenderId: String = "",
    var author: SenderItemResponse = SenderItemResponse("", "", 0L, 0L, null, null, null, false, ImageUrls("", ""), null, null),
    var recipient: SenderItemResponse? = null,
    var itemType: TimelineItemType = TimelineItemType.OTHER,
    var created: Long = 0L,
    var stickyExpiry: Long? = null,
    var restricted: Boolean? = null,
    var unread: Boolean? = null,
    var parentPublic: Boolean? = null,
    var reportThresholdExceeded: Boolean? = null,
    var likeCountResponse: LikeCountResponse? = null,
    var relevantShareResponse: RelevantShareResponse? = null,
    var commentCount: Int? = null,
    var linkPreviews: List<LinkPreviewResponse>? = null,
    var videoPreviews: List<VideoPreviewResponse>? = null,
    override var permissions: PermissionsResponse? = null,
    var subscriptionToken: String? = null,
    var articleId: String? = null,
    override var subscribedForNotifications: Boolean = false
) : Commentable {

    /**
     * The attachments of the post; not a column, they live in the attachment table.
     */
    @Ignore
    var attachment: List<Attachment>? = null

    /**
     * A post that shares an article is commented and liked on the article.
     */
    override val realTargetId: String
        get() = articleId ?: id

    override val targetType: TargetTypeEnum
        get() = if (articleId != null) TargetTypeEnum.BLOG_ARTICLE else TargetTypeEnum.TIMELINE_ITEM

    override val senderId: String?
        get() = author.id

    override fun getCommentSubscriptionToken(): String? = subscriptionToken

    override fun subscriptionDestination(): WebSocketService.SubscriptionDestination =
        WebSocketService.SubscriptionDestination.LikeTimelineItem

    /**
     * A post with its attachments and its stored permissions, as the paged timeline reads them.
     */
    data class TimelineItemWithAttachment(
        val timelineItem: TimelineItem,
        val attachments: List<Attachment>,
        val permissions: Permissions?
    )
}
