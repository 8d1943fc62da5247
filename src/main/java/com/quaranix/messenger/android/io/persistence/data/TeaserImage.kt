/*
 * Declares a Moshi-serialized teaser image with optional file and sender ids.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserImage(
    val fileId: String?,
    val senderId: String?,
)
