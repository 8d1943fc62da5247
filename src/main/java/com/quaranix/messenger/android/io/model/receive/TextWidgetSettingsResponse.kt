/*
 * Settings for a text widget: a nullable _hideMobile flag handed to WidgetSettingsResponse and a
 * nullable md_text string.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TextWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val md_text: String?,
) : WidgetSettingsResponse(_hideMobile) {

}
