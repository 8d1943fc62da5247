/*
 * Holds one single-file widget read from JSON and forwards its five fields to WidgetResponse;
 * @Keep and @JsonClass keep it usable by Moshi's generated adapter.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SingleFileWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: SingleFileWidgetSettingsResponse
) : WidgetResponse(id, key, slot, priority, settings)
