/*
 * Holds a headline widget's settings: optional text, a required _headline, and _hideMobile, which
 * is also passed to the WidgetSettingsResponse constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HeadlineWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val text: String?,
    val _headline: HeadlineResponse
) : WidgetSettingsResponse(_hideMobile)
