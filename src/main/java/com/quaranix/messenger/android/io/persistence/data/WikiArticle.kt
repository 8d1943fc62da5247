/*
 * Models a wiki article as Moshi parses it from JSON, kept through code shrinking and usable as a
 * Serializable value. Through Commentable it feeds the comment and like features: the article's
 * own id is the target, its type is always WIKI_ARTICLE, likes use the LikeWikiArticle
 * destination, and comments use the stored subscription token.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep
import app.feed.Commentable
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.WikiArticleTranslationResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Keys missing from the JSON take the defaults below, and the var fields can be changed in place
 * after parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class WikiArticle(
    override val id: String,
    val appId: String,
    override val senderId: String? = null,
    val author: SenderItemResponse? = null,
    val title: String? = null,
    var created: Long? = null,
    var modified: Long? = null,
    val displayName: String? = null,
    val typeName: String? = null,
    val itemType: String? = null,
    val parentPublic: Boolean = false,
    val sortOrder: Int? = 0,
    val wikiArticles: Int? = 0,
    val parentId: String? = null,
    val shareCount: Int = 0,
    val revisionNumber: Int = 0,
    val translations: List<WikiArticleTranslationResponse>? = emptyList(),
    val defaultLanguage: String? = null,
    val subscriptionToken: String? = null,
    var commentCount: Int = 0,
    var likeCount: LikeCountResponse? = null,
    override var permissions: PermissionsResponse? = null,
    override var subscribedForNotifications: Boolean = false,
    val teaserImageWideUrl: String? = null,
    val showTeaserWithText: Boolean? = null
) : Serializable, Commentable {

    override val realTargetId: String
        get() = id

    override val targetType: TargetTypeEnum
        get() = TargetTypeEnum.WIKI_ARTICLE

    /**
     * Every article returns this destination, whatever its contents.
     */
    override fun subscriptionDestination(): WebSocketService.SubscriptionDestination {
        return WebSocketService.SubscriptionDestination.LikeWikiArticle
    }

    /**
     * Null when no token was supplied, since the field defaults to null.
     */
    override fun getCommentSubscriptionToken(): String? = subscriptionToken

    companion object {
        /**
         * As a const, it can be used in annotations.
         */
        const val TABLE_NAME = "wiki_articles"
    }
}
