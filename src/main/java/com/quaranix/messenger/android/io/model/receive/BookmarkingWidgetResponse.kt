/*
 * Describes a bookmarking widget parsed by Moshi, overriding WidgetResponse's properties and
 * passing the same values to its constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BookmarkingWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: BookmarkingWidgetSettingsResponse
) : WidgetResponse(id, key, slot, priority, settings)
