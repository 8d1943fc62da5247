/*
 * Holds one teaser slide's link, image, new-tab flag and headline, all nullable, as a JSON-mapped
 * value.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TeaserSlide(
        val url: String?,
        val image: String?,
        val newTab: Boolean?,
        val headline: String?,
)
