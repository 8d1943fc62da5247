// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: a change of the
// websocket connection's state.
package ua.naiksoftware.stomp.dto

class LifecycleEvent @JvmOverloads constructor(
    val type: Type,
    val exception: Exception? = null,
    val message: String? = null
) {
    enum class Type { OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT }

    override fun toString(): String = "LifecycleEvent{type=$type, exception=$exception, message=$message}"
}
