/*
 * Wraps a required list of WidgetAppResponse entries under accessibleFiles.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadWidgetDataResponse(
  val accessibleFiles: List<WidgetAppResponse>
)
