package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Response holding an application id.
 *
 * @property id the application id
 */
@JsonClass(generateAdapter = true)
@Keep
data class AppIdResponse(
    val id: String,
)
