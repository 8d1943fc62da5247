package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Response object used to handle widget response parts
 */
@Keep
@JsonClass(generateAdapter = true)
data class UserProfileWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: UserProfileWidgetSettingsResponse
) : WidgetResponse(id, key, slot, priority, settings)
