/*
 * Holds one wiki article widget: two required ids, an optional title and sender name, three
 * optional Long timestamps and two optional targets.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this class's JSON adapter; title through updated have default values, while the
 * two targets are nullable but must be passed.
 */
@JsonClass(generateAdapter = true)
@Keep
data class WikiArticleWidget(
    val articleId: String,
    val widgetId: String,
    val title: String? = null,
    val senderName: String? = null,
    val created: Long? = null,
    val modified: Long? = null,
    val updated: Long? = null,
    val articleTarget: ArticleTarget?,
    val senderTarget: ArticleTarget?
) : Serializable {
    companion object {
        const val TABLE_NAME = "wiki_article_widget"
    }
}
