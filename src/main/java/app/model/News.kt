/*
 * A serializable data class holds one blog-article item for the feed: teaser, sender, timestamps,
 * translations, permissions, and like and comment state. Through Commentable it gives its own id
 * as realTargetId, the BLOG_ARTICLE target type, the LikeBlogArticle destination and its
 * subscriptionToken. equals, hashCode and toString are written out by hand, each covering all 27
 * constructor properties in declaration order, so a new property has to be added to all three. The
 * companion supplies a shared placeholder instance that is built lazily.
 */
package app.model

import app.feed.Commentable
import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor
import java.io.Serializable

/**
 * Most properties default to null, but id defaults to an empty string, translations to an empty
 * list and personalFeedItem to true. permissions, likeCountResponse, commentCount and
 * subscribedForNotifications are var and take part in equals and hashCode. Changing one of them on
 * an instance already stored as a hash key changes its hash.
 */
data class News(
    override val id: String = "",
    val appId: String? = null,
    override val senderId: String? = null,
    val title: String? = null,
    val teaserText: String? = null,
    val teaserImageUrl: String? = null,
    val teaserImageWideUrl: String? = null,
    val showTeaserWithText: Boolean? = null,
    val senderName: String? = null,
    val senderType: String? = null,
    val typeName: String? = null,
    val created: Long? = null,
    val updated: Long? = null,
    val publishDate: Long? = null,
    val author: SenderItemResponse? = null,
    val originalAuthor: NewsOriginalAuthor? = null,
    val senderAvatarImageUrl: String? = null,
    val publishAsAuthor: Boolean = false,
    val translations: List<BlogArticleTranslationResponse>? = emptyList(),
    val defaultLanguage: String? = null,
    val published: Boolean = false,
    override var permissions: PermissionsResponse? = null,
    var likeCountResponse: LikeCountResponse? = null,
    var commentCount: Int = 0,
    val subscriptionToken: String? = null,
    val personalFeedItem: Boolean = true,
    override var subscribedForNotifications: Boolean = false
): Commentable, Serializable {

    /**
     * Returns the token stored at construction, or null when none was given.
     */
    override fun getCommentSubscriptionToken(): String? {
        return subscriptionToken
    }

    /**
     * This is the same value as id, so an item built with the default id reports an empty target
     * id.
     */
    override val realTargetId: String
        get() = id

    override val targetType: TargetTypeEnum
        get() = TargetTypeEnum.BLOG_ARTICLE

    /**
     * The destination is fixed for every item, whatever its content.
     */
    override fun subscriptionDestination(): WebSocketService.SubscriptionDestination {
        return WebSocketService.SubscriptionDestination.LikeBlogArticle
    }

    /**
     * Compares every property in declaration order and returns false at the first mismatch. A data
     * class cannot be subclassed, so the is check accepts only News itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is News) return false

        if (id != other.id) return false
        if (appId != other.appId) return false
        if (senderId != other.senderId) return false
        if (title != other.title) return false
        if (teaserText != other.teaserText) return false
        if (teaserImageUrl != other.teaserImageUrl) return false
        if (teaserImageWideUrl != other.teaserImageWideUrl) return false
        if (showTeaserWithText != other.showTeaserWithText) return false
        if (senderName != other.senderName) return false
        if (senderType != other.senderType) return false
        if (typeName != other.typeName) return false
        if (created != other.created) return false
        if (updated != other.updated) return false
        if (publishDate != other.publishDate) return false
        if (author != other.author) return false
        if (originalAuthor != other.originalAuthor) return false
        if (senderAvatarImageUrl != other.senderAvatarImageUrl) return false
        if (publishAsAuthor != other.publishAsAuthor) return false
        if (translations != other.translations) return false
        if (defaultLanguage != other.defaultLanguage) return false
        if (published != other.published) return false
        if (permissions != other.permissions) return false
        if (likeCountResponse != other.likeCountResponse) return false
        if (commentCount != other.commentCount) return false
        if (subscriptionToken != other.subscriptionToken) return false
        if (personalFeedItem != other.personalFeedItem) return false
        if (subscribedForNotifications != other.subscribedForNotifications) return false

        return true
    }

    // Non-null booleans contribute 1 or 0
    override fun hashCode(): Int {
        // Starts from the id string's hash and folds in each property as 31 * result + fieldHash,
        // with null counting as 0. For example, id "a" gives 97, and a null appId then gives 31 *
        // 97 + 0 = 3007. Int overflow wraps silently.
        var result = id.hashCode()
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (senderId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (teaserText?.hashCode() ?: 0)
        result = 31 * result + (teaserImageUrl?.hashCode() ?: 0)
        result = 31 * result + (teaserImageWideUrl?.hashCode() ?: 0)
        // showTeaserWithText is a nullable Boolean, so it goes through Boolean.hashCode (1231 for
        // true, 1237 for false) instead of the 1 or 0 used for the non-null flags.
        result = 31 * result + (showTeaserWithText?.hashCode() ?: 0)
        result = 31 * result + (senderName?.hashCode() ?: 0)
        result = 31 * result + (senderType?.hashCode() ?: 0)
        result = 31 * result + (typeName?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (updated?.hashCode() ?: 0)
        result = 31 * result + (publishDate?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (originalAuthor?.hashCode() ?: 0)
        result = 31 * result + (senderAvatarImageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (publishAsAuthor) 1 else 0)
        result = 31 * result + (translations?.hashCode() ?: 0)
        result = 31 * result + (defaultLanguage?.hashCode() ?: 0)
        result = 31 * result + (if (published) 1 else 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + (likeCountResponse?.hashCode() ?: 0)
        // The count is added as is, without a hash call, because an Int is its own hash.
        result = 31 * result + commentCount
        result = 31 * result + (subscriptionToken?.hashCode() ?: 0)
        result = 31 * result + (if (personalFeedItem) 1 else 0)
        result = 31 * result + (if (subscribedForNotifications) 1 else 0)
        return result
    }

    /**
     * Lists the same 27 properties as equals, so the output matches the data class format only
     * while the lists are kept in step.
     */
    override fun toString(): String {
        return "News(id=$id, appId=$appId, senderId=$senderId, title=$title, teaserText=$teaserText," +
                " teaserImageUrl=$teaserImageUrl, teaserImageWideUrl=$teaserImageWideUrl, showTeaserWithText=$showTeaserWithText," +
                " senderName=$senderName, senderType=$senderType, typeName=$typeName, created=$created, updated=$updated," +
                " publishDate=$publishDate, author=$author, originalAuthor=$originalAuthor, senderAvatarImageUrl=$senderAvatarImageUrl," +
                " publishAsAuthor=$publishAsAuthor, translations=$translations, defaultLanguage=$defaultLanguage, published=$published," +
                " permissions=$permissions, likeCountResponse=$likeCountResponse, commentCount=$commentCount, subscriptionToken=$subscriptionToken," +
                " personalFeedItem=$personalFeedItem, subscribedForNotifications=$subscribedForNotifications)"
    }

    companion object {

        /**
         * lazy builds this once, on first access, and then returns the same object to every
         * caller, so a change to one of its var fields is seen everywhere. The values differ from
         * the constructor defaults: appId is "" instead of null, showTeaserWithText is true and
         * the timestamps are 0L. As a result, defaultInstance is not equal to News().
         */
        val defaultInstance: News by lazy {
            News(
                id = "",
                appId = "",
                senderId = "",
                title = "",
                teaserText = "",
                teaserImageUrl = "",
                teaserImageWideUrl = "",
                showTeaserWithText = true,
                senderName = "",
                senderType = "",
                typeName = "",
                created = 0L,
                updated = 0L,
                publishDate = 0L
            )
        }
    }
}
