package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Content of the channel status event: the unread count of one channel for the signed-in user.
 */
@Keep
@JsonClass(generateAdapter = true)
data class WebSocketChannelStatusUpdatedContentResponse(
    val channelId: String,
    val unreadCount: Int = 0
)
