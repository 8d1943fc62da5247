/*
 * Holds three non-null strings (id, slug and displayName) that are read from JSON; it is
 * Serializable and kept from code shrinking.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class LikeDetailsResponse(
    val id: String,
    val slug: String,
    val displayName: String
): Serializable
