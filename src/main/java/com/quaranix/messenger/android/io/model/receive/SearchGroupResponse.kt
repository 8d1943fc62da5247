package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Category of search results, banks returned search results into:
 * - file
 * - blog-article
 * - wiki-article
 * - timeline-item
 * - page
 * - workspace
 */
@Keep
@JsonClass(generateAdapter = true)
data class SearchGroupResponse(
    val file: List<SearchResultEntityResponse>?,
    @Json(name = "blog-article")
    val blogArticle: List<SearchResultEntityResponse>?,
    @Json(name = "wiki-article")
    val wikiArticle: List<SearchResultEntityResponse>?,
    @Json(name = "timeline-item")
    val timelineItem: List<SearchResultEntityResponse>?,
    val page: List<SearchResultEntityResponse>?,
    @Json(name = "workspace")
    val communities: List<SearchResultEntityResponse>?,
)
