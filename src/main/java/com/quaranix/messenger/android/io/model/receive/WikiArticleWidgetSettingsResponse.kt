package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Only _hideMobile reaches WidgetSettingsResponse.
 */
@Keep
@JsonClass(generateAdapter = true)
data class WikiArticleWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _articleId: String?
) : WidgetSettingsResponse(_hideMobile)
