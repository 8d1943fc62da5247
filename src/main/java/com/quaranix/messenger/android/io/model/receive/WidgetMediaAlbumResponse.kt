/*
 * Holds an album's title, description and location, each optional, as read from JSON through
 * Moshi.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WidgetMediaAlbumResponse(
    val title: String?,
    val description: String?,
    val location: String?
)
