/*
 * Holds the article-list widget's options; every field may be null, and only _hideMobile is passed
 * to WidgetSettingsResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LatestWikiArticlesWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _appId: String?,
    val _senderId: String?,
    val _title: String?,
    val _articleCount: Int?,
) : WidgetSettingsResponse(_hideMobile)
