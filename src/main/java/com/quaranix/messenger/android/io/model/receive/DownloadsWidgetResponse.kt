/*
 * Downloads widget: required id, key, slot and priority plus DownloadsWidgetSettingsResponse
 * settings, all passed to WidgetResponse's constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadsWidgetResponse(
  override val id: String,
  override val key: String,
  override val slot: String,
  override val priority: Int,
  override val settings: DownloadsWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
