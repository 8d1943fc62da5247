// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: the key of one
// subscription, its destination and the extra headers it was subscribed with (a destination can be
// subscribed several times with different selectors).
package ua.naiksoftware.stomp

import ua.naiksoftware.stomp.dto.StompHeader

data class TopicKey(val destination: String, val headerList: List<StompHeader>)
