/*
 * Holds a blog article widget's settings; both fields may be null or absent in the JSON.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BlogArticleWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _articleId: String?,
) : WidgetSettingsResponse(_hideMobile = _hideMobile)
