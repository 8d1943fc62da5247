/*
 * Holds decoded media widget settings: a required album and media file list, plus the nullable
 * _hideMobile value forwarded to the WidgetSettingsResponse base.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
public data class MediaWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val album: WidgetMediaAlbumResponse,
    val _media: List<WidgetMediaFileResponse>,
) : WidgetSettingsResponse(_hideMobile = _hideMobile)
