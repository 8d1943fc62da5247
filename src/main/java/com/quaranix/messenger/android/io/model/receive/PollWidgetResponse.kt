/*
 * Describes a poll widget as a WidgetResponse whose settings are a PollWidgetSettingsResponse. It
 * overrides each base property and passes the same values to the base constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PollWidgetResponse(
  override val id: String,
  override val key: String,
  override val slot: String,
  override val priority: Int,
  override val settings: PollWidgetSettingsResponse
) : WidgetResponse(
    id = id,
    key = key,
    slot = slot,
    priority = priority,
    settings = settings
)
