// Part of the server stand-in (see Backend.kt), part "previews": the previews of the links in a post's
// text (POST /web/web-previews), which the server makes by reading the linked pages: the title, the
// description and the image their head names. A link it can't read gets none. Also a page of the
// tenant's (GET /about, with its image) to link to. Answered outside the store's lock, since reading a page of the
// stand-in's own is a request to it.
package stubs.server

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString.Companion.decodeBase64
import java.util.UUID
import java.util.concurrent.TimeUnit

object WebPreviews {

    private val client by lazy { OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build() }

    private const val ABOUT = """<html><head><title>Acme intranet</title>
<meta name="description" content="News, people and documents of Acme.">
<meta property="og:image" content="https://acme.tenant.example/about/logo.png">
</head><body>Acme intranet</body></html>"""
    private const val LOGO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNQSDgAAAHkAUGcFuGgAAAAAElFTkSuQmCC"

    fun answer(store: Store, request: RecordedRequest, path: List<String>): MockResponse? {
        if (request.method == "GET" && path == listOf("about")) {
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html").setBody(ABOUT)
        }
        if (request.method == "GET" && path == listOf("about", "logo.png")) {
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(LOGO.decodeBase64()!!))
        }
        if (request.method != "POST" || path != listOf("web-previews")) return null
        synchronized(store) { Api.userOf(store, request) } ?: return Api.json(401, mapOf("errorStatus" to "UNAUTHORIZED"))
        val urls = (Api.bodyOf(request)["urls"] as? List<*>).orEmpty().map { it.toString() }
        return Api.json(200, urls.mapIndexedNotNull { position, url -> preview(url, position) })
    }

    /** The preview of the page at [link] (https when it names no scheme), or null when it can't be read. */
    private fun preview(link: String, position: Int): Map<String, Any?>? {
        val url = (if ("://" in link) link else "https://$link").toHttpUrlOrNull() ?: return null
        val html = try {
            client.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body?.string() else null }
        } catch (e: java.io.IOException) {
            null
        } ?: return null
        val title = meta(html, "og:title") ?: Regex("(?is)<title[^>]*>(.*?)</title>").find(html)?.groupValues?.get(1)?.trim()
        val description = meta(html, "og:description") ?: meta(html, "description")
        val image = meta(html, "og:image")?.let { url.resolve(it)?.toString() }
        if (title == null && description == null && image == null) return null
        return mapOf(
            "id" to UUID.randomUUID().toString(), "url" to url.toString(), "tld" to url.host, "title" to title,
            "description" to description, "imageUrl" to image, "position" to position
        )
    }

    /** The content of the page's meta tag whose property or name is [key]. */
    private fun meta(html: String, key: String): String? =
        Regex("(?is)<meta\\s[^>]*(?:property|name)\\s*=\\s*[\"']${Regex.escape(key)}[\"'][^>]*>").find(html)?.value
            ?.let { Regex("(?is)content\\s*=\\s*[\"']([^\"']*)[\"']").find(it)?.groupValues?.get(1) }
}
