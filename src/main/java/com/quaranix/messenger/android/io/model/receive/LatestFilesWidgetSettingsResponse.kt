/*
 * Holds latest-files widget settings in which only the file count is required; the other three
 * values may be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LatestFilesWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _app: WidgetAppResponse?,
    val _fileCount: Int,
    val _title: String?
) : WidgetSettingsResponse(_hideMobile)
