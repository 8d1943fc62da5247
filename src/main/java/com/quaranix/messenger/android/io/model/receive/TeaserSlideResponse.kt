package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * One slide of a teaser widget: link, image, whether the link opens in a new tab, and headline.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TeaserSlideResponse(
    val _url: String?,
    val _image: String?,
    val _newTab: Boolean?,
    val headline: String?
)
