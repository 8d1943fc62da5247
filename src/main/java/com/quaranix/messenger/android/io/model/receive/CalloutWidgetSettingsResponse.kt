/*
 * Callout widget settings: an optional mobile-hiding flag and text, plus a required callout
 * object.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CalloutWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val md_text: String?,
    val _callout: WidgetCallOutClassResponse
) : WidgetSettingsResponse(
    _hideMobile = _hideMobile
)
