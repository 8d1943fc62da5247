/*
 * Reads one raw socket JSON text into a typed payload object in two passes. The base adapter first
 * reads the text to learn its route and, for the messaging, comment and timeline item routes, its
 * event. The same text is then read again with the adapter for that route or route and event pair.
 * The constructor-injected adapters are only used for reading. The result is typed Any?, so
 * callers must check its runtime type. Null is returned when no route is found, and for the
 * messaging and comment routes also when no event is found.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep

import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse.SocketEvent
import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse.SocketRoute
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelLeaveResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelUpdatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketMessageCreatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketNotificationResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketPreviewStatusResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.squareup.moshi.JsonAdapter

import java.io.IOException

/**
 * Holds one Moshi adapter per payload type; the base adapter serves both for routing and as the
 * fallback result for events a route does not handle.
 */
@Keep
class SocketAdapter(
    private val baseBaseResponseAdapter: JsonAdapter<WebSocketBaseResponse>,
    private val messageCreatedAdapter: JsonAdapter<WebSocketMessageCreatedResponse>,
    private val channelStatusUpdatedAdapter: JsonAdapter<WebSocketChannelStatusUpdatedResponse>,
    private val channelUpdatedAdapter: JsonAdapter<WebSocketChannelUpdatedResponse>,
    private val channelLeaveAdapter: JsonAdapter<WebSocketChannelLeaveResponse>,
    private val previewStatusAdapter: JsonAdapter<WebSocketPreviewStatusResponse>,
    private val commentCreatedAdapter: JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Created>,
    private val commentUpdatedAdapter: JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Updated>,
    private val commentDeletedAdapter: JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Deleted>,
    private val commentReportedAdapter: JsonAdapter<WebSocketResponse.CommentWebSocketResponse.Reported>,
    private val timelineLikeAdapter: JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse>,
    private val commentLikeAdapter: JsonAdapter<WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse>,
    private val timelineItemUpdatedAdapter: JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse>,
    private val timelineItemDeletedAdapter: JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse>,
    private val timelineItemReportedAdapter: JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse>,
    private val notificationAdapter: JsonAdapter<WebSocketNotificationResponse>,
    private val timelineItemCreatedAdapter: JsonAdapter<WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated>,
    private val fileLikeAdapter: JsonAdapter<WebSocketResponse.FileLikeWebSocketResponse.LikeResponse>
) {

    // Each branch returns whatever its adapter yields, so a concrete adapter returning null also
    // gives null here; Moshi's JsonAdapter.fromJson(String) declares IOException, which passes
    // straight to the caller.
    @Throws(IOException::class)
    fun fromJson(json: String): Any? {
        // Only route and event are taken from this base read; the full payload always comes from a
        // second read of the same text.
        val initialBaseResponse = baseBaseResponseAdapter.fromJson(json)
        // Data routes such as PreviewStatusRoute are matched by type with is, and singleton routes
        // by equality.
        return when (initialBaseResponse?.route) {
            SocketRoute.MessagingRoute -> when (baseBaseResponseAdapter.fromJson(json)?.event) {
                // Created and updated messages share one payload type, so both events are read by
                // the same adapter.
                SocketEvent.MESSAGE_CREATED, SocketEvent.MESSAGE_UPDATED -> messageCreatedAdapter.fromJson(
                    json
                )
                SocketEvent.CHANNEL_STATUS_UPDATED -> channelStatusUpdatedAdapter.fromJson(json)
                SocketEvent.CHANNEL_UPDATED -> channelUpdatedAdapter.fromJson(json)
                SocketEvent.CHANNEL_LEAVE -> channelLeaveAdapter.fromJson(json)
                // A messaging text with no readable event gives null instead of the base response.
                null -> null
                else -> baseBaseResponseAdapter.fromJson(json)
            }
            is SocketRoute.PreviewStatusRoute -> previewStatusAdapter.fromJson(json)
            is SocketRoute.CommentRoute -> when (baseBaseResponseAdapter.fromJson(json)?.event) {
                // For example, a text whose route reads as CommentRoute and whose event reads as
                // DELETED is read by commentDeletedAdapter. Other comment events fall back to the
                // base response.
                SocketEvent.COMMENT_CREATED -> commentCreatedAdapter.fromJson(json)
                SocketEvent.UPDATED -> commentUpdatedAdapter.fromJson(json)
                SocketEvent.DELETED -> commentDeletedAdapter.fromJson(json)
                SocketEvent.REPORTED -> commentReportedAdapter.fromJson(json)
                null -> null
                else -> baseBaseResponseAdapter.fromJson(json)
            }
            is SocketRoute.TimelineLikeRoute -> timelineLikeAdapter.fromJson(json)
            is SocketRoute.LikeCommentRoute -> commentLikeAdapter.fromJson(json)
            is SocketRoute.LikeFileRoute -> fileLikeAdapter.fromJson(json)
            is SocketRoute.TimelineItemCreatedRoute -> timelineItemCreatedAdapter.fromJson(json)
            is SocketRoute.TimelineItemSharedRoute -> WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared()
            // This branch has no null case, so a timeline item text with a missing or unknown
            // event falls to else and comes back as the base response.
            SocketRoute.TimelineItemRoute -> when (baseBaseResponseAdapter.fromJson(json)?.event) {
                SocketEvent.UPDATED -> timelineItemUpdatedAdapter.fromJson(json)
                SocketEvent.DELETED -> timelineItemDeletedAdapter.fromJson(json)
                SocketEvent.REPORTED -> timelineItemReportedAdapter.fromJson(json)
                else -> baseBaseResponseAdapter.fromJson(json)
            }
            is SocketRoute.NotificationRoute -> notificationAdapter.fromJson(json)
            // A text whose route is missing or unknown gives null.
            null -> null
        }
    }
}
