// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: one STOMP 1.1
// frame header. Only what the app calls.
package ua.naiksoftware.stomp.dto

data class StompHeader(val key: String, val value: String) {
    override fun toString(): String = "$key:$value"
}
