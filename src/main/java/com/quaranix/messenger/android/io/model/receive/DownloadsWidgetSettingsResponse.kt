/*
 * Settings payload whose three properties are all nullable; _hideMobile is also handed to the
 * WidgetSettingsResponse constructor.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DownloadsWidgetSettingsResponse(

    override val _hideMobile: Boolean?,
    val _files: List<WidgetAppResponse>?,
    val _title: String?

): WidgetSettingsResponse(_hideMobile = _hideMobile)
