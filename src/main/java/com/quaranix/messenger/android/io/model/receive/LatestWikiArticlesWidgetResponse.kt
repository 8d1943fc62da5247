/*
 * Carries one widget entry whose settings are the article-list variant, passing all five values up
 * to WidgetResponse for shared handling.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LatestWikiArticlesWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: LatestWikiArticlesWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
