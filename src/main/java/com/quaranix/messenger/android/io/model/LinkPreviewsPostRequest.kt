/*
 * Wraps a required list of URL strings for JSON encoding through a generated Moshi adapter.
 */
package com.quaranix.messenger.android.io.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LinkPreviewsPostRequest(
    val urls: List<String>,
)
