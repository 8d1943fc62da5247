// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: the STOMP 1.1
// frame commands the client sends and reads.
package ua.naiksoftware.stomp.dto

object StompCommand {
    const val CONNECT = "CONNECT"
    const val CONNECTED = "CONNECTED"
    const val SEND = "SEND"
    const val MESSAGE = "MESSAGE"
    const val SUBSCRIBE = "SUBSCRIBE"
    const val UNSUBSCRIBE = "UNSUBSCRIBE"
    const val DISCONNECT = "DISCONNECT"
    const val ERROR = "ERROR"
    const val UNKNOWN = "UNKNOWN"
}
