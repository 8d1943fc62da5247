/*
 * Models one blog item parsed from JSON by a Moshi-generated adapter and converts it into the
 * app's News model through toNewsItem. Most fields pass through unchanged. Only the like count and
 * the comment count can be changed after parsing.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor
import com.quaranix.messenger.android.io.persistence.data.TeaserImage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.toImageUrl
import app.model.News
import app.sync.Updatable

/**
 * Fields with defaults may be missing from the JSON. Permissions come from the "_permissions" key.
 * Because commentCount is transient, it is never read from JSON and stays 0 unless a caller sets
 * it before toNewsItem.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BlogItemResponse(
    val id: String,
    val appId: String,
    val senderId: String,
    val created: Long,
    val title: String,
    val teaserText: String,
    val modified: Long,
    val publishDate: Long?,
    val showTeaserWithText: Boolean,
    val senderName: String? = null,
    val typeName: String? = null,
    val published: Boolean,
    val teaserImageUrl: String? = null,
    val teaserImageWide: TeaserImage? = null,
    val teaserImageWideUrl: String? = null,
    val author: SenderItemResponse?,
    val originalAuthor: NewsOriginalAuthor? = null,
    val senderAvatarImageUrl: String? = null,
    val publishAsAuthor: Boolean = false,
    @Json(name = "_permissions") val permissions: PermissionsResponse? = null,
    var likeCountResponse: LikeCountResponse? = null,
    @Transient var commentCount: Int = 0,
    val displayName: String? = null,
) : Updatable {
    /**
     * Every item reports Long.MIN_VALUE. So this Updatable id is the same constant for all blog
     * items and does not reflect modified.
     */
    override val updatedId: Long
        get() = Long.MIN_VALUE

    /**
     * Copies modified into News.updated and newsFeedItem into personalFeedItem. With no arguments,
     * the item is marked as a personal feed item, and a missing senderName or avatar stays null.
     * For example, a null senderName with appName "Shop" gives senderName "Shop".
     */
    fun toNewsItem(
        newsFeedItem: Boolean = true,
        appName: String? = null,
        senderAvatar: String? = null,
    ): News {
        // Field sources: an explicit teaserImageWideUrl wins, else the wide teaser image converted
        // to a URL; senderName falls back to the appName argument, and the avatar falls back to
        // the senderAvatar argument. senderType is always "pages" here, whatever appName is passed.
        return News(
            id = id,
            appId = appId,
            senderId = senderId,
            title = title,
            teaserText = teaserText,
            teaserImageUrl = teaserImageUrl,
            teaserImageWideUrl = teaserImageWideUrl ?: teaserImageWide?.toImageUrl(),
            showTeaserWithText = showTeaserWithText,
            senderName = senderName ?: appName,
            senderType = "pages",
            typeName = typeName,
            created = created,
            updated = modified,
            publishDate = publishDate,
            author = author,
            originalAuthor = originalAuthor,
            senderAvatarImageUrl = senderAvatarImageUrl ?: senderAvatar,
            publishAsAuthor = publishAsAuthor,
            published = published,
            permissions = permissions,
            likeCountResponse = likeCountResponse,
            commentCount = commentCount,
            personalFeedItem = newsFeedItem,
        )
    }
}
