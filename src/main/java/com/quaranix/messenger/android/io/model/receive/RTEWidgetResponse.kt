/*
 * Holds one RTE widget entry from a response and passes all five of its values to WidgetResponse's
 * constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RTEWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: RTEWidgetSettingsResponse
) : WidgetResponse(id, key, slot, priority, settings)
