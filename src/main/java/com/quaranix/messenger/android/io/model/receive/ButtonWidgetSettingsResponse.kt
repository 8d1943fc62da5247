/*
 * Holds a button widget's settings: an optional hide flag, text and URL, and a required button.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ButtonWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val text: String?,
    val _url: String?,
    val _button: WidgetButtonClassResponse
) : WidgetSettingsResponse(_hideMobile)
