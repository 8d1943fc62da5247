/*
 * Decides whether an incoming STOMP message belongs to a topic subscription. The fixed user and
 * comment topics match on the destination header alone. Any other topic must also contain the
 * target id from the subscription's selector header, in one of three JSON shapes matched as raw
 * payload text.
 */
package app.sync

import ua.naiksoftware.stomp.TopicKey
import ua.naiksoftware.stomp.dto.StompMessage
import ua.naiksoftware.stomp.pathmatcher.PathMatcher

class TopicMessageFilter : PathMatcher {
    override fun matches(topicKey: TopicKey?, msg: StompMessage?): Boolean {
        return when {
            // A null message or key never matches.
            msg == null -> false
            topicKey == null -> false
            topicKey.destination in setOf(
                "/user/topic/messaging",
                "/user/topic/notification",
                "/user/topic/updated",
                "/user/topic/timeline.item.created",
                "/user/topic/timeline.item.shared",
                "/topic/comment"
            ) -> topicKey.destination == msg.findHeader("destination")

            else -> {
                // The subscribed target id is the quoted part of the selector header
                val selector = topicKey.headerList.find { it.key == "selector" }?.value
                // From headers.toSubscribe=='42.CHANNEL' this yields 42.CHANNEL, and a missing
                // selector header throws instead of returning false.
                val subscribedTopicTargetId = selector?.substringAfter('\'')?.substringBefore('\'')
                    ?: throw IllegalStateException("Required value was null.".toString())

                topicKey.destination == msg.findHeader("destination") && (
                        msg.payload.contains("\"content\":{\"id\":\"$subscribedTopicTargetId\"") ||
                        msg.payload.contains("\"target\":{\"id\":\"$subscribedTopicTargetId\"") ||
                        msg.payload.contains("\"content\":\"$subscribedTopicTargetId\"")
                    )
            }
        }
    }
}
