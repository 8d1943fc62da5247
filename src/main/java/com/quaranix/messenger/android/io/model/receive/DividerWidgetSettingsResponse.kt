/*
 * Divider widget settings: optional text plus the nullable _hideMobile value, which is passed to
 * WidgetSettingsResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DividerWidgetSettingsResponse(
  override val _hideMobile: Boolean?,
  val text: String?,
) : WidgetSettingsResponse(_hideMobile)
