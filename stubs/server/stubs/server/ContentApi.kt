// Part of the server stand-in (see Backend.kt), part "content": the downloads of the senders'
// document libraries (the files of seed.json's "files"), answered from the state in Senders.
package stubs.server

import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class ContentApi(
    private val store: Store,
    private val request: RecordedRequest,
    private val url: HttpUrl,
    private val path: List<String>,
    private val user: Store.User
) {
    private val senders get() = store.senders

    private fun route(m: String, vararg pattern: String): List<String>? {
        if (m != request.method || pattern.size != path.size) return null
        val vars = ArrayList<String>()
        for ((p, s) in pattern.zip(path)) {
            if (p == "*") vars += s else if (p != s) return null
        }
        return vars
    }

    fun answer(): MockResponse? {
        // A file of a document library: its bytes (the file's name, as the seed holds no content).
        route("GET", "senders", "*", "documents", "*")?.let { (senderId, fileId) ->
            val sender = senders.sender(senderId) ?: return null
            val file = senders.files.firstOrNull { it["id"] == fileId && it["senderId"] == sender.id && it["folder"] != true } ?: return null
            downloads += user.id to fileId
            return MockResponse().setResponseCode(200)
                .setHeader("Content-Type", file["contentType"] ?: "application/octet-stream")
                .setBody(okio.Buffer().writeUtf8(file["name"].toString()))
        }
        return null
    }

    companion object {
        /** The files served so far: user id, file id. */
        val downloads = ArrayList<Pair<String, String>>()
    }
}
