/*
 * Holds the ordered list of row entries for a widget layout's settings.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WidgetLayoutSettingsResponse(
    val rows: List<WidgetRowResponse>
)
