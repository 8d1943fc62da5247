/*
 * Holds teaser widget settings with every field nullable, and also hands the _hideMobile flag to
 * the WidgetSettingsResponse base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TeaserWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val slides: List<TeaserSlideResponse>?,
    val _format: String?,
    val _imageHeight: Int?,
    val _autoplayDelay: Int?,
) : WidgetSettingsResponse(_hideMobile)
