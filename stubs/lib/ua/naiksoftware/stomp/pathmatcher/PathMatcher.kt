// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: decides which
// subscription a received MESSAGE frame belongs to.
package ua.naiksoftware.stomp.pathmatcher

import ua.naiksoftware.stomp.TopicKey
import ua.naiksoftware.stomp.dto.StompMessage

interface PathMatcher {
    fun matches(topicKey: TopicKey?, msg: StompMessage?): Boolean
}
