/*
 * Holds a bookmarking widget's settings: an optional mobile-hide flag passed on to
 * WidgetSettingsResponse, an optional title and a required bookmark list.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.Bookmark
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BookmarkingWidgetSettingsResponse(
    override val _hideMobile: Boolean?,

    val _title: String?,
    val _bookmarks: List<Bookmark>
) : WidgetSettingsResponse(_hideMobile)
