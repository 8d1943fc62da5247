/*
 * Settings of a video widget. Every field is nullable, so any key may be absent from the JSON, and
 * _hideMobile goes to the superclass.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoWidgetSettingsResponse(
        override val _hideMobile: Boolean?,
        val _url: String?,
        val title: String?,
        val description: String?,
) : WidgetSettingsResponse(_hideMobile)
