/*
 * Holds a notification target's parameters: one required id and eight optional identifiers, each
 * of which may be null in the data.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NotificationTargetParamsResponse(
    val id: String,
    val appId: String?,
    val appKey: String?,
    val appSlug: String?,
    val senderId: String?,
    val senderSlug: String?,
    val senderType: String?,
    val parentId: String?,
    val libraryId: String?,
)
