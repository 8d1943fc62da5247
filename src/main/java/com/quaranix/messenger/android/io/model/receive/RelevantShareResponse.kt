/*
 * Holds one share record read from JSON by Moshi. author and data must be present, while id,
 * recipient, unread, stickyExpiry and created may be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RelevantShareResponse(
    val id: String?,
    val author: SenderItemResponse,
    val recipient: SenderItemResponse?,
    val data: TimelineData,
    val unread: Boolean?,
    val stickyExpiry: Long?,
    val created: Long?,
)
