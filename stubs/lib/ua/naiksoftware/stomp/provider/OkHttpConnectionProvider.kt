// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: a connection
// over OkHttp's WebSocket. Subclasses may replace connect/disconnect/sendMessage (e.g. to add a
// framing) and hand what they receive to emit() and handleMessage().
package ua.naiksoftware.stomp.provider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import ua.naiksoftware.stomp.dto.LifecycleEvent

open class OkHttpConnectionProvider(
    private val uri: String,
    private val connectHttpHeaders: Map<String, String>,
    private val okHttpClient: OkHttpClient
) : ConnectionProvider {

    private val lifecycleStream = PublishSubject.create<LifecycleEvent>()
    private val messagesStream = PublishSubject.create<String>()

    @Volatile
    private var open = false
    @Volatile
    private var connecting = false
    private var openSocket: WebSocket? = null

    override fun messages(): Observable<String> = messagesStream.doOnSubscribe { openIfClosed() }

    override fun send(stompMessage: String): Completable = Completable.fromAction {
        check(open) { "Not connected" }
        sendMessage(stompMessage)
    }

    override fun lifecycle(): Observable<LifecycleEvent> = lifecycleStream

    @Synchronized
    private fun openIfClosed() {
        if (open || connecting) return
        connecting = true
        connect()
    }

    /** Opens the socket; what arrives goes to emit() and handleMessage(). */
    open fun connect() {
        val request = Request.Builder().url(uri)
        for ((name, value) in connectHttpHeaders) request.addHeader(name, value)
        openSocket = okHttpClient.newWebSocket(request.build(), object : WebSocketListener() {
            // The OPENED event here carries no handshake response headers, unlike the library,
            // which attaches the response's headers to it.
            override fun onOpen(webSocket: WebSocket, response: Response) = emit(LifecycleEvent(LifecycleEvent.Type.OPENED))
            override fun onMessage(webSocket: WebSocket, text: String) = handleMessage(text)
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) = handleMessage(bytes.utf8())
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, reason)
            }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                openSocket = null
                emit(LifecycleEvent(LifecycleEvent.Type.CLOSED))
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                openSocket = null
                emit(LifecycleEvent(LifecycleEvent.Type.ERROR, Exception(t)))
                emit(LifecycleEvent(LifecycleEvent.Type.CLOSED))
            }
        })
    }

    override fun disconnect() {
        openSocket?.close(1000, "")
    }

    /** Writes one text frame to the open socket. */
    open fun sendMessage(stompMessage: String) {
        openSocket?.send(stompMessage)
    }

    fun emit(event: LifecycleEvent) {
        when (event.type) {
            LifecycleEvent.Type.OPENED -> open = true
            LifecycleEvent.Type.CLOSED -> {
                open = false
                connecting = false
            }
            else -> Unit
        }
        lifecycleStream.onNext(event)
    }

    fun handleMessage(message: String) {
        messagesStream.onNext(message)
    }
}
