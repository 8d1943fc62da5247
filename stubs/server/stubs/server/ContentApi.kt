// Part of the server stand-in (see Backend.kt), part "content": the downloads of the senders'
// document libraries (the files of seed.json's "files"), answered from the state in Senders, and the
// blog articles suggested to a user (those others wrote, newest first) from the store's articles.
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

    private fun route(m: String, vararg pattern: String) = Api.matchRoute(request, path, m, *pattern)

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
        // The blog articles suggested to the user: the ones others wrote, newest first, a page of them.
        route("GET", "suggestions", "blog-articles")?.let {
            val size = url.queryParameter("_pageSize")?.toIntOrNull() ?: 5
            val offset = url.queryParameter("_offset")?.toIntOrNull() ?: 0
            val list = store.articles.filter { it.author != user.id }.sortedByDescending { it.created }.drop(offset).take(size)
            return Api.json(200, mapOf("content" to list.map { article ->
                mapOf(
                    "title" to article.title, "senderName" to (senders.sender(article.senderId)?.displayName ?: ""),
                    "publishDate" to article.created, "modified" to article.created, "teaserText" to article.teaser,
                    "articleTarget" to target("blog-article", article.id, article.appId, article.senderId),
                    "appTarget" to target("app", article.appId, article.appId, article.senderId),
                    "senderTarget" to target("page", article.senderId, null, article.senderId)
                )
            }))
        }
        return null
    }

    private fun target(name: String, id: String, appId: String?, senderId: String) = mapOf(
        "name" to name,
        "params" to mapOf("id" to id, "appId" to appId, "senderId" to senderId, "senderSlug" to senders.sender(senderId)?.slug)
    )

    companion object {
        /** The files served so far: user id, file id. */
        val downloads = ArrayList<Pair<String, String>>()
    }
}
