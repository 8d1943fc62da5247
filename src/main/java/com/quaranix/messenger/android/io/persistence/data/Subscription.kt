/*
 * Declares a Moshi-serialized record linking a sender to a typed target, with an optional
 * auto-subscribe flag and user.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class
Subscription(
    val autoSubscribe: Boolean? = null,
    val senderId: String,
    val targetId: String,
    val targetType: String,
    val userId: String? = null,
)
