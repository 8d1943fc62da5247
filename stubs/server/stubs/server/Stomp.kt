// Part of the server stand-in (see Backend.kt): STOMP 1.1 over a SockJS websocket. It keeps each
// socket's user and subscriptions, and pushes the events of the REST side to the sockets of the
// users they concern.
package stubs.server

import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object Stomp {

    class Session(val userId: String?, val socket: WebSocket) {
        /** Subscription id by destination. */
        val subscriptions = HashMap<String, String>()
    }

    private val sessions = CopyOnWriteArrayList<Session>()
    private val messageIds = AtomicLong()

    /** Answers a websocket request; the user comes from its access token or session. */
    fun upgrade(request: RecordedRequest, url: HttpUrl): MockResponse {
        val userId = url.queryParameter("access_token")?.let { Backend.store.accessTokens[it] }
            ?: Api.userOf(Backend.store, request)?.id
            ?: return Api.json(401, mapOf("errorStatus" to "UNAUTHORIZED"))
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            private var session: Session? = null

            override fun onOpen(webSocket: WebSocket, response: Response) {
                session = Session(userId, webSocket).also { sessions += it }
                webSocket.send("o")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frames = if (text.startsWith("[")) {
                    @Suppress("UNCHECKED_CAST")
                    (Api.MOSHI.adapter(Any::class.java).fromJson(text) as List<String>)
                } else listOf(text)
                frames.forEach { frame(session!!, it) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                sessions.remove(session)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sessions.remove(session)
            }
        })
    }

    private fun frame(session: Session, frame: String) {
        val text = frame.trimEnd('\u0000')
        if (text.isBlank()) return
        val lines = text.substringBefore("\n\n").split('\n')
        val headers = lines.drop(1).filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
        when (lines.first().trim()) {
            "CONNECT", "STOMP" -> send(session, "CONNECTED\nversion:1.1\nheart-beat:0,0\n\n\u0000")
            "SUBSCRIBE" -> session.subscriptions[headers["destination"].orEmpty()] = headers["id"].orEmpty()
            "UNSUBSCRIBE" -> session.subscriptions.values.remove(headers["id"])
            "DISCONNECT" -> session.socket.close(1000, "")
        }
        headers["receipt"]?.let { send(session, "RECEIPT\nreceipt-id:$it\n\n\u0000") }
    }

    /** Sends [payload] as JSON to every socket of [userId] that subscribed to [destination]. */
    fun publish(userId: String, destination: String, payload: Any?) {
        val body = Api.MOSHI.adapter(Any::class.java).serializeNulls().toJson(payload)
        for (session in sessions) {
            if (session.userId != userId) continue
            val id = session.subscriptions[destination] ?: continue
            send(session, "MESSAGE\ndestination:$destination\nsubscription:$id\nmessage-id:${messageIds.incrementAndGet()}\n" +
                "content-type:application/json\n\n$body\u0000")
        }
    }

    /** Part "workers": the destinations that the open sockets of [userId] subscribed to. */
    fun subscriptionsOf(userId: String): Set<String> =
        sessions.filter { it.userId == userId }.flatMap { synchronized(it.subscriptions) { it.subscriptions.keys.toList() } }.toSet()

    private fun send(session: Session, stompFrame: String) {
        session.socket.send("a" + Api.MOSHI.adapter(List::class.java).toJson(listOf(stompFrame)))
    }
}
