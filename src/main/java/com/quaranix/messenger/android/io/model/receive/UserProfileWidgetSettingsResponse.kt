/*
 * Holds parsed widget settings, with two optional flags and a required selected user; _hideMobile
 * is also passed to the WidgetSettingsResponse base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserProfileWidgetSettingsResponse(
  override val _hideMobile: Boolean?,
  val _showInfo: Boolean?,
  val _selectedUser: String,
) : WidgetSettingsResponse(_hideMobile)
