// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: one STOMP 1.1
// frame, written with compile() and read with from().
package ua.naiksoftware.stomp.dto

class StompMessage(
    val stompCommand: String,
    val stompHeaders: List<StompHeader>,
    payload: String?
) {

    /** The frame's body, empty when it has none. */
    val payload: String = payload ?: ""

    fun findHeader(key: String): String? = stompHeaders.firstOrNull { it.key == key }?.value

    /** The frame as sent on the wire: command, headers, blank line, body and a NUL byte. */
    fun compile(legacyWhitespace: Boolean = false): String = buildString {
        append(stompCommand).append('\n')
        for (header in stompHeaders) append(header.key).append(':').append(header.value).append('\n')
        append('\n')
        append(payload)
        if (legacyWhitespace && payload.isNotEmpty()) append("\n\n")
        append(TERMINATE_MESSAGE_SYMBOL)
    }

    override fun toString(): String = "StompMessage{command='$stompCommand', headers=$stompHeaders, payload='$payload'}"

    companion object {
        const val TERMINATE_MESSAGE_SYMBOL = "\u0000"

        /** Reads one frame; null, blank or unparsable text gives an UNKNOWN frame. */
        @JvmStatic
        fun from(data: String?): StompMessage {
            if (data == null || data.trim().isEmpty()) return StompMessage(StompCommand.UNKNOWN, emptyList(), data)
            val text = data.trimStart('\n', '\r')
            val headEnd = text.indexOf("\n\n")
            val head = if (headEnd < 0) text.substringBefore(TERMINATE_MESSAGE_SYMBOL) else text.substring(0, headEnd)
            val lines = head.split('\n').map { it.trimEnd('\r') }
            val headers = lines.drop(1).filter { ':' in it }
                .map { StompHeader(it.substringBefore(':'), it.substringAfter(':')) }
            val body = if (headEnd < 0) null else text.substring(headEnd + 2).substringBefore(TERMINATE_MESSAGE_SYMBOL)
            return StompMessage(lines.first().trim(), headers, body)
        }
    }
}
