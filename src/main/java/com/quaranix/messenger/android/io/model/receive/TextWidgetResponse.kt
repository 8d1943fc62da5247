/*
 * A widget response whose settings are a TextWidgetSettingsResponse; its five properties override
 * those of WidgetResponse and are also passed to that superclass constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TextWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: TextWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings) {


}
