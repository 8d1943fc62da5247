/*
 * Holds one blog article as decoded from JSON and turns it into the app's LatestBlogArticle model,
 * tagged with the id of the widget that shows it.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import app.model.LatestBlogArticle
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.quaranix.messenger.android.io.persistence.data.TeaserImage
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class LatestBlogArticleResponse(
    val title: String,
    val senderName: String,
    val publishDate: Long?,
    val modified: Long?,
    val teaserImageWideFileId: String?,
    val teaserImageWideSenderId: String?,
    val teaserImageWide: TeaserImage?,
    val appDisplayname: String?,
    val articleTarget: ArticleTarget,
    val appTarget: ArticleTarget,
    val senderTarget: ArticleTarget?,
    val teaserText: String?
) : Serializable {

    /**
     * Requires articleTarget.params.id to be set, because the !! throws NullPointerException
     * otherwise. Each teaser image id prefers the nested teaserImageWide value and falls back to
     * the flat field, one field at a time, so a teaserImageWide with a null fileId still yields
     * teaserImageWideFileId. A null senderTarget becomes ArticleTarget.EMPTY.
     */
    fun toLatestBlogArticle(id: String): LatestBlogArticle {
        return LatestBlogArticle(
            articleId = articleTarget.params?.id!!,
            widgetId = id,
            title = title,
            senderName = senderName,
            publishDate = publishDate,
            modified = modified,
            teaserImageWideFileId = teaserImageWide?.fileId ?: teaserImageWideFileId,
            teaserImageWideSenderId = teaserImageWide?.senderId ?: teaserImageWideSenderId,
            appDisplayname = appDisplayname,
            articleTarget = articleTarget,
            appTarget = appTarget,
            senderTarget = senderTarget ?: ArticleTarget.EMPTY,
            teaserText = teaserText
        )
    }

}
