/*
 * Supplies the STOMP client with a raw OkHttp WebSocket that speaks SockJS framing. connect opens
 * the socket with a single listener that holds a reference back to this provider. Outgoing STOMP
 * text is wrapped in a JSON string array. Incoming frames are unwrapped by the listener,
 * heartbeats and open/close frames are dropped, and each remaining message goes to handleMessage.
 * The listener also writes the shared webSocket and connected fields and emits lifecycle events
 * through emit.
 */
package com.quaranix.messenger.android.io.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.provider.OkHttpConnectionProvider
import java.io.IOException

class WebSocketConnection(
    private val mUri: String,
    private val connectHttpHeaders: Map<String, String>,
    private val mOkHttpClient: OkHttpClient
) : OkHttpConnectionProvider(mUri, connectHttpHeaders, mOkHttpClient) {

    /**
     * Set by connect and cleared by the listener on close or failure. While it is null,
     * sendMessage and disconnect do nothing because of the safe calls.
     */
    private var webSocket: WebSocket? = null
    /**
     * Set true in onOpen and false in onClosed.
     */
    private var connected = false

    /**
     * A single listener instance serves every connect call and writes this provider's fields.
     */
    private val listener = SocketListener(this)

    /**
     * The same adapter wraps outgoing messages and parses the JSON array inside incoming "a"
     * frames.
     */
    private val jsonAdapter: JsonAdapter<List<String>> =
        Moshi.Builder().build()
            .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    override fun connect() {
        val requestBuilder = Request.Builder()
        requestBuilder.url(mUri)
        for (header in connectHttpHeaders) {
            requestBuilder.addHeader(header.key, header.value)
        }
        // newWebSocket returns at once. The OPENED event arrives later through onOpen.
        webSocket = mOkHttpClient.newWebSocket(requestBuilder.build(), listener)
    }

    override fun disconnect() {
        // 1000 is the normal-closure code. Fields are reset only when onClosed runs.
        webSocket?.close(1000, "")
    }

    /**
     * Example: the STOMP text SEND\n... is sent as ["SEND\n..."].
     */
    override fun sendMessage(stompMessage: String) {
        // Wrap the STOMP message again to make it a valid SockJS frame.
        val encodedMessage = jsonAdapter.toJson(listOf(stompMessage))
        webSocket?.send(encodedMessage)
    }

    class SocketListener(
        private val connectionProvider: WebSocketConnection
    ) : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            Timber.d("WebSocket - opened")
            val event = LifecycleEvent(LifecycleEvent.Type.OPENED)
            // the sorted response headers are built but not passed on
            response.headers.names().map {
                it to response.headers[it]
            }.toMap().filter { it.value != null }.toSortedMap()
            connectionProvider.run {
                // The flag is set before the OPENED event is emitted, so subscribers to that event
                // already see the connection as connected.
                connected = true
                emit(event)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Timber.d("WebSocket - onMessage: $text")
            // close and open frames carry nothing to handle
            if (text.startsWith(SockJsFrameType.CLOSE.code) || text == SockJsFrameType.OPEN.code) {
                return
            }

            var data: List<String> = emptyList()
            if (text.startsWith("a[")) {
                try {
                    // substring(1) drops the leading "a" and keeps the JSON array, so a["MSG"]
                    // becomes ["MSG"]. A null parse result becomes an empty list.
                    data = connectionProvider.jsonAdapter.fromJson(text.substring(1)).orEmpty()
                } catch (e: IOException) {
                    // an unreadable array frame is handled as plain text
                }
            }

            // a single newline is a STOMP heartbeat too, either as the raw frame or inside a SockJS array frame
            if (text == "\n" || (data.isNotEmpty() && data.all { it == "\n" }) || text == SockJsFrameType.HEARTBEAT.code) {
                Timber.d("RECEIVED HEARTBEAT")
            } else if (data.isNotEmpty()) {
                // TODO: Better handling of double array frames
                for (message in data) {
                    if (message != "\n") {
                        connectionProvider.handleMessage(message)
                    }
                }
            } else {
                // Frames that are not arrays, and arrays that failed to parse or were empty, are
                // passed on whole.
                connectionProvider.handleMessage(text)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val string = bytes.utf8()
            Timber.d("WebSocket - onMessage: $string")
            // Binary frames are decoded as UTF-8 and passed on without SockJS unwrapping or
            // heartbeat filtering.
            connectionProvider.handleMessage(string)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Timber.d("WebSocket - onClosing")
            // Replying with the peer's code and reason completes the close handshake, after which
            // onClosed runs.
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Timber.d("WebSocket - closed, reason: $reason")
            connectionProvider.run {
                connected = false
                // The this prefix is needed because the parameter of the same name would otherwise
                // shadow the provider's field.
                this.webSocket = null
                emit(LifecycleEvent(LifecycleEvent.Type.CLOSED))
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Timber.d("WebSocket - failure, response: $response")
            connectionProvider.run {
                // ERROR is emitted before CLOSED, so subscribers get the cause ahead of the close.
                emit(LifecycleEvent(LifecycleEvent.Type.ERROR, Exception(t)))
                this.webSocket = null
                emit(LifecycleEvent(LifecycleEvent.Type.CLOSED))
            }
        }
    }

    /**
     * SockJS frame types, by the code a frame is identified with.
     */
    enum class SockJsFrameType(val code: String) {
        /**
         * A close frame is matched by prefix because it carries a code and reason after "c". Open
         * and heartbeat frames are matched only as the bare letter.
         */
        CLOSE("c"),
        HEARTBEAT("h"),
        OPEN("o")
    }
}
