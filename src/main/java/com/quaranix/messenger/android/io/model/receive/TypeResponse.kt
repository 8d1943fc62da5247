/*
 * Data holder pairing a key with an integer count; neither may be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TypeResponse(
    val key: String,
    val count: Int
)
