/*
 * Defines the common envelope for socket messages: a uid string plus an optional route and event,
 * all defaulted so subclasses can call the no-argument constructor. Routes form a sealed hierarchy
 * in which most kinds are singletons with a fixed wire name and two kinds wrap any string. Events
 * are an enum keyed by wire label, and its companion answers label lookups by delegating to a
 * WebSocketResponseMap built from every constant.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import app.core.EnumLookup
import app.subscription.model.WebSocketResponseMap
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
open class WebSocketBaseResponse(
    val uid: String = "",
    val route: SocketRoute? = null,
    val event: SocketEvent? = null
) {
    /**
     * The route name is the wire string; PreviewStatusRoute and TimelineLikeRoute carry an arbitrary value,
     * so two routes can share a name.
     */
    sealed class SocketRoute(open val name: String) {
        object MessagingRoute : SocketRoute("messaging")

        object CommentRoute : SocketRoute("comment")

        /**
         * As a data class it compares by value, so two PreviewStatusRoute("x") instances are
         * equal; the object routes are single instances.
         */
        data class PreviewStatusRoute(val value: String) : SocketRoute(value) {
            override val name: String
                get() = value
        }

        data class TimelineLikeRoute(val value: String) : SocketRoute(value) {
            override val name: String
                get() = value
        }

        object LikeCommentRoute : SocketRoute("like.comment")

        object LikeFileRoute : SocketRoute("like.file")

        object TimelineItemCreatedRoute : SocketRoute("timeline.item.created")

        object TimelineItemSharedRoute : SocketRoute("timeline.item.shared")

        object TimelineItemRoute : SocketRoute("timeline.item")

        object NotificationRoute : SocketRoute("notification")
    }

    /**
     * The label, not the enum name, is the wire string; lookups go through fromAssociatedValue.
     */
    enum class SocketEvent(val label: String) {
        MESSAGE_CREATED("messageCreated"),
        MESSAGE_UPDATED("messageUpdated"),
        CHANNEL_STATUS_UPDATED("channelStatusUpdated"),
        CHANNEL_UPDATED("channelUpdated"),
        CHANNEL_LEAVE("channelLeave"),
        COMMENT_CREATED("created"),
        DELETED("deleted"),
        UPDATED("updated"),
        REPORTED("reported");

        /**
         * associateBy maps each label to its constant, for example "created" to COMMENT_CREATED;
         * if two labels matched, the later constant would win.
         */
        companion object SocketEventLookup : EnumLookup<SocketEvent, String> by WebSocketResponseMap(values().associateBy { it.label })
    }
}
