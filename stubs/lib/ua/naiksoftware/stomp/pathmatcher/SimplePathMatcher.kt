// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: the default
// matcher, by the frame's destination header.
package ua.naiksoftware.stomp.pathmatcher

import ua.naiksoftware.stomp.TopicKey
import ua.naiksoftware.stomp.dto.StompMessage

class SimplePathMatcher : PathMatcher {
    override fun matches(topicKey: TopicKey?, msg: StompMessage?): Boolean =
        topicKey != null && msg != null && topicKey.destination == msg.findHeader("destination")
}
