/*
 * Parses a blog article detail payload from JSON with a Moshi-generated adapter and turns it into
 * the app's News model. Several fields use different wire names, such as parentPublic, published,
 * subscriptionInfo and _permissions, and optional fields that are absent fall back to their
 * declared defaults. The only conversion path is toNewsItem, which reads the parsed fields and
 * flattens nested responses into plain values.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.News

/**
 * Keep stops shrinking from removing the class that the generated adapter needs.
 * permissionsResponse, likeCountResponse and commentCount are var, so callers can set them after
 * parsing and before toNewsItem copies them. commentCount is 0 when the JSON omits it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BlogItemDetailResponse(
    val id: String,
    @Json(name = "parentPublic")
    val isPublic: Boolean,
    @Json(name = "published")
    val isPublished: Boolean? = null,
    @Json(name = "subscriptionInfo")
    val subscriptionInfo: SubscriptionInfoResponse? = null,

    @Json(name = "_permissions")
    var permissionsResponse: PermissionsResponse? = null,
    val appId: String,
    val senderId: String,
    val created: Long,
    val modified: Long,
    val title: String,
    val typeName: String?,
    val teaserText: String? = null,
    val teaserImage: FileResponse? = null,
    val teaserImageWide: FileResponse? = null,
    val publishDate: Long? = null,
    val showTeaserWithText: Boolean? = null,
    val author: SenderItemResponse? = null,
    val originalAuthor: NewsOriginalAuthor? = null,
    val publishAsAuthor: Boolean? = false,
    val defaultLanguage: String? = null,
    val translations: Map<String, Any>? = null,
    var likeCountResponse: LikeCountResponse? = null,

    var commentCount: Int = 0
) {
    /**
     * Nullable flags become false through == true, so a missing published or publishAsAuthor gives
     * false. For translations only the map keys are kept: a map with keys en and de yields two
     * BlogArticleTranslationResponse entries built from those keys, and the values are dropped.
     * The image URLs and the avatar are null whenever their nested response is absent.
     */
    fun toNewsItem(): News {
        // senderType is always "pages" and only publishDate is passed, not created or modified, so
        // an unpublished article may have a null timestamp.
        return News(
            id = id,
            appId = appId,
            senderId = senderId,
            title = title,
            teaserText = teaserText,
            teaserImageUrl = teaserImage?.toDownloadUrl(),
            teaserImageWideUrl = teaserImageWide?.toDownloadUrl(),
            showTeaserWithText = showTeaserWithText,
            senderName = author?.displayName,
            senderType = "pages",
            typeName = typeName,
            publishDate = publishDate,
            author = author,
            originalAuthor = originalAuthor,
            senderAvatarImageUrl = author?.imageUrls?.avatar,
            publishAsAuthor = publishAsAuthor == true,
            translations = translations?.map { BlogArticleTranslationResponse(it.key) }?.toList(),
            defaultLanguage = defaultLanguage,
            published = isPublished == true,
            permissions = permissionsResponse,
            likeCountResponse = likeCountResponse,
            commentCount = commentCount,
            subscriptionToken = subscriptionInfo?.token
        )
    }
}
