/*
 * Holds a wiki article widget's metadata as read from JSON by Moshi, and toWikiArticleWidget turns
 * it into the stored WikiArticleWidget under a widget id the caller supplies.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class WikiArticleWidgetDataResponse(
    val id: String? = "",
    val title: String? = null,
    val senderName: String? = null,
    val created: Long? = null,
    val modified: Long? = null,
    val updated: Long? = null,
    val articleTarget: ArticleTarget?,
    val senderTarget: ArticleTarget?
) : Serializable {
    /**
     * articleId is read through articleTarget.params.id with !!, so a null articleTarget, params
     * or id throws NullPointerException here; the response's own id is not carried over.
     */
    fun toWikiArticleWidget(widgetId: String) = WikiArticleWidget(
        articleId = articleTarget?.params?.id!!,
        widgetId = widgetId,
        title = title,
        senderName = senderName,
        created = created,
        modified = modified,
        updated = updated,
        articleTarget = articleTarget,
        senderTarget = senderTarget,
    )
}
