/*
 * Wraps a required list of LatestBlogArticleResponse items under the JSON name content.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RecommendedBlogArticleContentResponse(
    val content: List<LatestBlogArticleResponse>
)
