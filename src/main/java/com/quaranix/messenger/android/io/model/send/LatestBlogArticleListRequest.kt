/*
 * Request body carrying app ids, an article count and a source selection; the subscription filters
 * and hashtag labels may stay null.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LatestBlogArticleListRequest(
    val appIds: List<String>,
    val count: Int,
    val sourceSelection: String,
    val onlySubscribed: Boolean?,
    val onlyAutoSubscribed: Boolean?,
    val hashtagLabels: List<String>?
)
