/*
 * Holds one article summary with its sender, optional dates, teaser fields and three ArticleTarget
 * values, and builds a relative path for its wide teaser image. Equality, hashing and toString
 * cover all thirteen constructor values, so two instances are equal only when every field matches.
 */
package app.model

import com.quaranix.messenger.android.io.persistence.data.ArticleTarget

class LatestBlogArticle(
        val articleId: String,
        val widgetId: String,
        val title: String,
        val senderName: String,
        val publishDate: Long?,
        val modified: Long?,
        val teaserImageWideFileId: String?,
        val teaserImageWideSenderId: String?,
        val appDisplayname: String?,
        val articleTarget: ArticleTarget,
        val appTarget: ArticleTarget,
        val senderTarget: ArticleTarget,
        val teaserText: String?
) {
    /**
     * Produces a server-relative path with no host, inserting the sender id and then the file id;
     * both are nullable and are interpolated as they stand, and the query part is fixed.
     */
    fun getTeaserImageUrl() = "/web/senders/$teaserImageWideSenderId/documents/$teaserImageWideFileId?type=L"

    /**
     * Compares field by field with Kotlin's !=, which calls equals and treats two nulls as equal;
     * the three ArticleTarget values are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestBlogArticle) return false

        if (articleId != other.articleId) return false
        if (widgetId != other.widgetId) return false
        if (title != other.title) return false
        if (senderName != other.senderName) return false
        if (publishDate != other.publishDate) return false
        if (modified != other.modified) return false
        if (teaserImageWideFileId != other.teaserImageWideFileId) return false
        if (teaserImageWideSenderId != other.teaserImageWideSenderId) return false
        if (appDisplayname != other.appDisplayname) return false
        if (articleTarget != other.articleTarget) return false
        if (appTarget != other.appTarget) return false
        if (senderTarget != other.senderTarget) return false
        if (teaserText != other.teaserText) return false

        return true
    }

    /**
     * Non-null fields add their own hash and nullable ones add 0 when null, with the running value
     * multiplied by 31 at each step; Int arithmetic wraps on overflow, which is harmless for a
     * hash.
     */
    override fun hashCode(): Int {
        var result = articleId.hashCode()
        result = 31 * result + widgetId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + senderName.hashCode()
        result = 31 * result + (publishDate?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        result = 31 * result + (teaserImageWideFileId?.hashCode() ?: 0)
        result = 31 * result + (teaserImageWideSenderId?.hashCode() ?: 0)
        result = 31 * result + (appDisplayname?.hashCode() ?: 0)
        result = 31 * result + articleTarget.hashCode()
        result = 31 * result + appTarget.hashCode()
        result = 31 * result + senderTarget.hashCode()
        result = 31 * result + (teaserText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LatestBlogArticle(articleId=$articleId, widgetId=$widgetId, title=$title, senderName=$senderName, publishDate=$publishDate, modified=$modified, teaserImageWideFileId=$teaserImageWideFileId, teaserImageWideSenderId=$teaserImageWideSenderId, appDisplayname=$appDisplayname, articleTarget=$articleTarget, appTarget=$appTarget, senderTarget=$senderTarget, teaserText=$teaserText)"
    }

}
