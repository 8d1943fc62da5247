/*
 * Declares the teaser widget model: four identifying fields and the settings, all non-null, which
 * are also passed to the WidgetResponse base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TeaserWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: TeaserWidgetSettingsResponse
) : WidgetResponse(id, key, slot, priority, settings)
