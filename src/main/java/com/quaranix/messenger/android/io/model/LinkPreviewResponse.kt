/*
 * Holds one link preview decoded from JSON by the generated Moshi adapter; every property is
 * nullable with a default, so any key may be missing, but a missing position becomes 0 rather than
 * null.
 */
package com.quaranix.messenger.android.io.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LinkPreviewResponse(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val tld: String? = null,
    val internal: Boolean? = null,
    val senderId: String? = null,
    val imageBlobUid: String? = null,
    val contentType: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val thumbnailUrl: String? = null,
    val iconUrl: String? = null,
    val type: String? = null,
    val position: Int? = 0,
)
