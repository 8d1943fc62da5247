/*
 * Holds a latest-blog-articles widget's settings as read from JSON. Every field is nullable, so
 * any of them may be absent, and _hideMobile is passed up to WidgetSettingsResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LatestBlogArticlesWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _app: List<AppIdResponse>?,
    val _articleCount: Int?,
    val _showTeaserImage: Boolean?,
    val _sourceSelection: String?,
    val _onlySubscribed: Boolean?,
    val _onlyAutoSubscribed: Boolean?,
    val _showTeaserText: Boolean?,
    val _title: String?,
    val _hashtagLabels: List<String>?
) : WidgetSettingsResponse(_hideMobile)
