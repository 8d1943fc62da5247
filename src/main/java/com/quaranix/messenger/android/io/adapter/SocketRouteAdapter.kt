/*
 * Moshi adapter that maps a route string to a SocketRoute. It tries exact names first, then
 * substring patterns, and writes a route back as its name.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep

import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse.SocketRoute
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Keep
class SocketRouteAdapter {

    @FromJson
    fun fromJson(route: String): SocketRoute? {
        // Exact names are checked before any regex, so "timeline.item.created" never falls through
        // to the looser tests below.
        return when (route) {
            "messaging" -> SocketRoute.MessagingRoute
            "timeline.item.created" -> SocketRoute.TimelineItemCreatedRoute
            "timeline.item.shared" -> SocketRoute.TimelineItemSharedRoute
            "timeline.item" -> SocketRoute.TimelineItemRoute
            else -> when {
                // containsMatchIn finds a match anywhere in the string, so
                // "item.a.b.preview.status" matches even with text around it. The whole route
                // string is kept in the resulting object.
                Regex("item\\..+\\..+\\.preview\\.status").containsMatchIn(route) -> SocketRoute.PreviewStatusRoute(
                    route
                )
                "comment" == route -> SocketRoute.CommentRoute
                // Order matters: these tests run top to bottom, and the first one that matches
                // decides the route.
                Regex("like.(blog-article|timeline-item|wiki-article)").containsMatchIn(route) -> SocketRoute.TimelineLikeRoute(
                    route
                )
                Regex("like.comment").containsMatchIn(route) -> SocketRoute.LikeCommentRoute
                Regex("like.file").containsMatchIn(route) -> SocketRoute.LikeFileRoute
                // Any route containing "notification" that no earlier test matched becomes
                // NotificationRoute; anything else gives null.
                Regex("notification").containsMatchIn(route) -> SocketRoute.NotificationRoute

                else -> null
            }
        }
    }

    @ToJson
    fun toJson(route: SocketRoute): String? = route.name
}
