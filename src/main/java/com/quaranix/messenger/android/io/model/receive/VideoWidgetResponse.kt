/*
 * Video widget decoded from JSON; all five fields are required and non-null, and each is also
 * passed to the WidgetResponse superclass constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoWidgetResponse(
        override val id: String,
        override val key: String,
        override val slot: String,
        override val priority: Int,
        override val settings: VideoWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
