/*
 * Holds the optional settings of a recommended-blog-articles widget. Every property is nullable,
 * and _hideMobile is also passed to the WidgetSettingsResponse base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RecommendedBlogArticlesWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _articleCount: Int?,
    val _showTeaserText: Boolean?,
    val _showTeaserImage: Boolean?,
    val _layout: String?,
    val _title: String?,
) : WidgetSettingsResponse(_hideMobile)
