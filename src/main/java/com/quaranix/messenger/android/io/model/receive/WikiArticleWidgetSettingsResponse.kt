package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Passes null as the second base argument, so only _hideMobile reaches WidgetSettingsResponse.
 */
@Keep
@JsonClass(generateAdapter = true)
data class WikiArticleWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _articleId: String?
) : WidgetSettingsResponse(_hideMobile, null)
