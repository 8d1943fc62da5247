/*
 * Carries a divider widget's id, key, slot, priority and divider-specific settings, passing the
 * same values up to the WidgetResponse base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DividerWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: DividerWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
