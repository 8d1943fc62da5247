/*
 * Holds one recommended-blog-articles widget as decoded from JSON, and passes its id, key, slot,
 * priority and settings on to the WidgetResponse base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RecommendedBlogArticlesWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: RecommendedBlogArticlesWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
