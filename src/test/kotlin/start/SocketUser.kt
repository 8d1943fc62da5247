package start

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A second user on another device: signs in and listens on the messaging topic of the websocket. */
class SocketUser(username: String, password: String, host: String = "acme.tenant.example") {
    val frames = LinkedBlockingQueue<String>()
    private val client = OkHttpClient()
    private val socket: WebSocket
    private val token: String
    private val host = host

    init {
        val body = client.newCall(
            Request.Builder().url("https://$host/api/oauth/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", username).add("password", password).build()
            ).build()
        ).execute().body!!.string()
        token = Regex("\"access_token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
        socket = client.newWebSocket(
            Request.Builder().url("wss://$host/api/ws/1/test/websocket?access_token=$token").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (text == "o") {
                        webSocket.send("[\"CONNECT\\naccept-version:1.1\\n\\n\\u0000\"]")
                        webSocket.send("[\"SUBSCRIBE\\nid:sub-0\\ndestination:/user/topic/messaging\\n\\n\\u0000\"]")
                    } else frames += text
                }
            })
    }

    /** The next frame that contains [text], or null after [seconds]. */
    fun await(text: String, seconds: Long = 10): String? {
        val until = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < until) {
            val frame = frames.poll(200, TimeUnit.MILLISECONDS) ?: continue
            if (text in frame) return frame
        }
        return null
    }

    /** Posts a message to a channel, as this user's own device does. */
    fun post(channelId: String, text: String) {
        client.newCall(
            Request.Builder().url("https://$host/web/message-channels/$channelId/messages")
                .header("Authorization", "Bearer $token")
                .post("{\"clientMessageId\":\"${System.nanoTime()}\",\"data\":{\"message\":\"$text\"}}"
                    .toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { check(it.isSuccessful) { "post to $channelId: ${it.code}" } }
    }

    /** Posts [text] on the own timeline, as this user's own device does; with [stickyUntil] (epoch millis) the post stays on top until then. */
    fun postOnTimeline(text: String, stickyUntil: Long? = null) {
        val sticky = if (stickyUntil != null) ",\"stickyExpiry\":$stickyUntil" else ""
        client.newCall(
            Request.Builder().url("https://$host/web/timeline-items?_permissions=*")
                .header("Authorization", "Bearer $token")
                .post("{\"type\":\"post\",\"data\":{\"message\":\"$text\"}$sticky}".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()
    }

    fun close() = socket.close(1000, "")
}
