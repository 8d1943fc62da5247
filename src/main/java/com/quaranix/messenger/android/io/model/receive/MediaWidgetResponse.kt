package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Widget with key "media": an album with its media files in the settings.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MediaWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: MediaWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
