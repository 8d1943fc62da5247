/*
 * Describes a button widget, passing its id, key, slot, priority and button-specific settings up
 * to WidgetResponse while also exposing them as overriding properties.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ButtonWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: ButtonWidgetSettingsResponse
) : WidgetResponse(
    id = id,
    key = key,
    slot = slot,
    priority = priority,
    settings = settings
)
