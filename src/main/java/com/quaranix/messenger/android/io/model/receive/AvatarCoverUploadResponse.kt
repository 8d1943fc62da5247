/*
 * Holds the avatar and cover strings from an upload response; either may be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AvatarCoverUploadResponse(
    val avatar: String?,
    val cover: String?,
)
