// Part of the server stand-in (see Backend.kt), part "homepage": the landing pages (homepages) of the
// home screen with their widget layouts, and the data the widgets load: latest files of a document
// library, latest blog articles, latest wiki articles, a download list and poll votes. Pages and
// widgets come from the "homepages" key of seed.json; files, articles and wiki articles are the
// store's own; poll votes are kept in memory here.
package stubs.server

import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID

/** The landing pages and the votes of their polls. */
class Homepages(seed: Map<String, Any?>) {
    class Vote(val id: String, val widgetId: String, val userId: String, val optionId: String)

    @Suppress("UNCHECKED_CAST")
    val pages: List<Map<String, Any?>> = seed["homepages"] as? List<Map<String, Any?>> ?: emptyList()
    val votes = ArrayList<Vote>()

    @Suppress("UNCHECKED_CAST")
    fun widgets(page: Map<String, Any?>) = page["widgets"] as? List<Map<String, Any?>> ?: emptyList()

    fun widget(id: String) = pages.flatMap { widgets(it) }.firstOrNull { it["id"] == id }
}

class HomepageApi(
    private val store: Store,
    private val request: RecordedRequest,
    private val url: HttpUrl,
    private val path: List<String>,
    private val user: Store.User
) {
    private val homepages get() = store.homepages
    private val senders get() = store.senders

    private fun route(m: String, vararg pattern: String) = Api.matchRoute(request, path, m, *pattern)

    private val body: Map<String, Any?> by lazy { Api.bodyOf(request, jsonOnly = false) }

    fun answer(): MockResponse? {
        route("GET", "landing-pages")?.let {
            return Api.json(200, homepages.pages.map { page ->
                mapOf("id" to page["id"], "name" to page["name"], "slug" to page["slug"], "typeName" to "landing-page",
                    "visibility" to page["visibility"], "displayName" to page["displayName"], "clientTypes" to listOf("MOBILE"))
            })
        }
        // The layout of a landing page ("landing-page-<id>"): one row with one slot that holds its widgets.
        route("GET", "widget-layouts", "*")?.let {
            val page = homepages.pages.firstOrNull { it["id"] == url.queryParameter("parentId") } ?: return null
            val widgets = homepages.widgets(page).mapIndexed { index, widget ->
                mapOf("id" to widget["id"], "key" to widget["key"], "slot" to "main", "priority" to index,
                    "settings" to widget["settings"])
            }
            return Api.json(200, mapOf(
                "name" to "home",
                "settings" to mapOf("rows" to listOf(mapOf("name" to "row", "slots" to listOf(mapOf("cols" to 12, "name" to "main"))))),
                "widgets" to mapOf("layout-home-slot-main" to widgets)
            ))
        }
        route("GET", "widgets", "latest-files")?.let {
            val appId = url.queryParameter("appId")
            val sender = senders.workspaces.values.plus(senders.pages.values).firstOrNull { s -> s.apps.any { it["id"] == appId } }
                ?: return null
            val app = sender.apps.first { it["id"] == appId }
            val count = url.queryParameter("count")?.toIntOrNull() ?: 5
            val documents = senders.files.filter { it["senderId"] == sender.id && it["folder"] != true }.take(count).map { fileJson(it) }
            return Api.json(200, mapOf(
                "app" to mapOf("id" to app["id"], "key" to app["key"], "displayName" to app["displayName"], "active" to true,
                    "senderId" to sender.id, "senderSlug" to sender.slug, "senderName" to sender.displayName, "rootFolderId" to app["rootFolderId"]),
                "documents" to documents
            ))
        }
        route("POST", "widgets", "blog", "latest")?.let {
            @Suppress("UNCHECKED_CAST")
            val appIds = body["appIds"] as? List<String> ?: emptyList()
            val count = (body["count"] as? Number)?.toInt()?.takeIf { it > 0 } ?: 5
            val list = store.articles.filter { appIds.isEmpty() || it.appId in appIds }.sortedByDescending { it.created }.take(count)
            return Api.json(200, list.map { article ->
                val sender = senders.sender(article.senderId)
                mapOf(
                    "title" to article.title, "senderName" to (sender?.displayName ?: ""), "publishDate" to article.created,
                    "modified" to article.created, "teaserText" to article.teaser, "appDisplayname" to "News",
                    "articleTarget" to target("blog-article", article.id, article.appId, article.senderId),
                    "appTarget" to target("app", article.appId, article.appId, article.senderId),
                    "senderTarget" to target("page", article.senderId, null, article.senderId)
                )
            })
        }
        route("GET", "widgets", "wiki", "latest")?.let {
            val appId = url.queryParameter("appId")
            val count = url.queryParameter("count")?.toIntOrNull() ?: 5
            val list = senders.wikiArticles.filter { appId == null || it["appId"] == appId }.take(count)
            return Api.json(200, list.map { article ->
                val senderId = article["senderId"] as String
                mapOf(
                    "id" to article["id"], "title" to article["title"], "senderName" to senders.sender(senderId)?.displayName,
                    "created" to 0L, "modified" to 0L, "updated" to 0L,
                    "articleTarget" to target("wiki-article", article["id"] as String, article["appId"] as String?, senderId),
                    "senderTarget" to target("workspace", senderId, null, senderId)
                )
            })
        }
        // The files of a downloads widget that still exist.
        route("GET", "widgets", "download", "*", "files")?.let { (widgetId) ->
            val widget = homepages.widget(widgetId) ?: return null
            @Suppress("UNCHECKED_CAST")
            val chosen = (widget["settings"] as? Map<String, Any?>)?.get("_files") as? List<Map<String, Any?>> ?: emptyList()
            val files = chosen.mapNotNull { c -> senders.files.firstOrNull { it["id"] == c["id"] } }
            return Api.json(200, mapOf("accessibleFiles" to files.map {
                mapOf("id" to it["id"], "name" to it["name"], "title" to it["name"], "senderId" to it["senderId"])
            }))
        }
        route("GET", "widgets", "poll", "*", "votes")?.let { (widgetId) ->
            val widget = homepages.widget(widgetId) ?: return null
            return Api.json(200, options(widget).map { option ->
                mapOf("optionId" to option, "count" to homepages.votes.count { it.widgetId == widgetId && it.optionId == option })
            })
        }
        route("GET", "widgets", "poll", "*", "selected-answers")?.let { (widgetId) ->
            homepages.widget(widgetId) ?: return null
            return Api.json(200, homepages.votes.filter { it.widgetId == widgetId && it.userId == user.id }
                .map { mapOf("id" to it.id, "optionId" to it.optionId) })
        }
        route("POST", "widgets", "poll", "*", "selected-answers")?.let { (widgetId) ->
            val widget = homepages.widget(widgetId) ?: return null
            val optionId = body["optionId"]?.toString() ?: return Api.json(400, mapOf("errorStatus" to "BAD_REQUEST"))
            @Suppress("UNCHECKED_CAST")
            val settings = widget["settings"] as? Map<String, Any?>
            if (settings?.get("_frozen") == true || optionId !in options(widget)) return Api.json(400, mapOf("errorStatus" to "POLL_CLOSED"))
            val vote = Homepages.Vote(UUID.randomUUID().toString(), widgetId, user.id, optionId)
            homepages.votes += vote
            return Api.json(200, mapOf("id" to vote.id, "optionId" to vote.optionId))
        }
        route("DELETE", "widgets", "poll", "*", "selected-answers", "*")?.let { (widgetId, voteId) ->
            if (!homepages.votes.removeAll { it.widgetId == widgetId && it.id == voteId && it.userId == user.id }) return null
            return MockResponse().setResponseCode(204)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun options(widget: Map<String, Any?>): List<String> =
        ((widget["settings"] as? Map<String, Any?>)?.get("_options") as? List<Map<String, Any?>> ?: emptyList())
            .map { (it["id"] as Number).toInt().toString() }

    private fun target(name: String, id: String, appId: String?, senderId: String) = mapOf(
        "name" to name,
        "params" to mapOf("id" to id, "appId" to appId, "senderId" to senderId, "senderSlug" to senders.sender(senderId)?.slug)
    )

    private fun fileJson(file: Map<String, Any?>) = mapOf(
        "id" to file["id"], "senderId" to file["senderId"], "name" to file["name"], "displayName" to file["name"],
        "created" to 0L, "modified" to 0L, "typeName" to "file", "contentType" to file["contentType"],
        "description" to file["description"], "length" to file["length"], "folder" to false, "parentId" to file["parentId"],
        "appRoot" to false
    )
}
