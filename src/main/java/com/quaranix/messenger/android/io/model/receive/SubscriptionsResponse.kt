/*
 * Holds five required values, four strings and an autoSubscribe flag, parsed from one JSON object;
 * none may be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SubscriptionsResponse(
    val targetType: String,
    val senderId: String,
    val targetId: String,
    val userId: String,
    val autoSubscribe: Boolean
)
