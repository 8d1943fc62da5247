/*
 * Carries a timeline entry's text, edited flag and optional linked page, workspace, article or
 * event; missing message and edited keys default to empty string and false.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineData(
        val message: String? = "",
        val edited: Boolean? = false,
        val page: TimelinePage? = null,
        val workspace: TimelinePage? = null,
        val article: ArticleTimelineData? = null,
        val event: SharedEventData? = null,
)
