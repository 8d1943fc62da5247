// Part of the server stand-in (see Backend.kt), part J: the REST routes of workspaces (communities),
// pages, subscriptions (follows) and notifications, answered from the state in Senders.
package stubs.server

import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class SendersApi(
    private val store: Store,
    private val request: RecordedRequest,
    private val url: HttpUrl,
    private val path: List<String>,
    private val user: Store.User,
    private val userJson: (Store.User) -> Map<String, Any?>
) {
    private val senders get() = store.senders
    private val body: Map<String, Any?> by lazy { Api.bodyOf(request, jsonOnly = false) }

    private fun route(m: String, vararg pattern: String) = Api.matchRoute(request, path, m, *pattern)

    fun answer(): MockResponse? {
        route("GET", "workspaces")?.let {
            val filters = filters()
            val term = url.queryParameter("term")?.lowercase()
            val list = senders.workspaces.values.filter { w ->
                (filters["membershipStatus"] == null || w.members[user.id] == filters["membershipStatus"]) && matches(w, term)
            }.sortedBy { it.displayName }
            return page(list.map { workspaceJson(it) })
        }
        route("GET", "workspaces", "*")?.let { (id) ->
            val w = senders.workspace(id) ?: return null
            return Api.json(200, workspaceJson(w))
        }
        route("GET", "workspaces", "*", "members")?.let { (id) ->
            val w = senders.workspace(id) ?: return null
            return page(w.members.filter { it.value == "APPROVED" }.keys.mapNotNull { store.users[it] }.map { mapOf("user" to userJson(it)) })
        }
        route("PUT", "workspaces", "*", "users", "join")?.let { (id) ->
            val w = senders.workspace(id) ?: return null
            val status = when {
                w.members[user.id] == "APPROVED" -> "APPROVED"
                w.members[user.id] == "INVITED" || w.fields["visibility"] == "PUBLIC" -> "APPROVED"
                else -> "REQUESTED"
            }
            w.members[user.id] = status
            return Api.json(200, mapOf("status" to status))
        }
        route("PUT", "workspaces", "*", "users", "leave")?.let { (id) ->
            val w = senders.workspace(id) ?: return null
            if (w.members.remove(user.id) == null) return Api.json(400, mapOf("errorStatus" to "NOT_A_MEMBER"))
            w.admins.remove(user.id)
            return MockResponse().setResponseCode(200)
        }
        route("GET", "pages")?.let {
            val term = url.queryParameter("term")?.lowercase()
            val subscribed = filters()["status"] == "SUBSCRIBED"
            // "categories=a&categories=NA": pages in any of the given categories; NA stands for pages in none.
            val categories = url.queryParameter("filters").orEmpty().split('&').filter { it.startsWith("categories=") }
                .map { it.substringAfter('=') }
            val list = senders.pages.values.filter { matches(it, term) && (!subscribed || senders.isFollowing(user.id, it.id)) }
                .filter { p -> val own = p.fields["categories"] as? List<*> ?: emptyList<Any>()
                    categories.isEmpty() || own.any { it in categories } || ("NA" in categories && own.isEmpty()) }
                .sortedBy { it.displayName }
            return page(list.map { pageJson(it) })
        }
        route("GET", "page-categories", "all")?.let {
            return Api.json(200, senders.pageCategories.map { mapOf("id" to it["id"], "created" to 0L, "modified" to 0L, "name" to it["name"]) })
        }
        route("GET", "pages", "*")?.let { (id) ->
            val p = senders.page(id) ?: return null
            return Api.json(200, pageJson(p))
        }
        route("GET", "senders", "*", "apps")?.let { (id) ->
            val sender = senders.sender(id) ?: return null
            return Api.json(200, sender.apps.map { appJson(sender, it) })
        }
        route("GET", "senders", "*", "apps", "*")?.let { (id, appId) ->
            val sender = senders.sender(id) ?: return null
            return Api.json(200, appJson(sender, sender.apps.firstOrNull { it["id"] == appId } ?: return null))
        }
        route("GET", "senders", "*", "files")?.let { (id) ->
            val sender = senders.sender(id) ?: return null
            val parent = url.queryParameter("parentId")
            return page(senders.files.filter { it["senderId"] == sender.id && it["parentId"] == parent }
                .sortedWith(compareBy({ it["folder"] != true }, { it["name"].toString() })).map { fileJson(it) })
        }
        route("GET", "senders", "*", "files", "*")?.let { (id, fileId) ->
            val file = senders.files.firstOrNull { it["id"] == fileId && (it["senderId"] == id || senders.sender(id)?.id == it["senderId"]) } ?: return null
            return Api.json(200, fileJson(file))
        }
        route("GET", "senders", "*", "file", "authors", "*")?.let {
            val ids = url.queryParameterValues("ids").filterNotNull().flatMap { it.split(',') }
            return Api.json(200, ids.mapNotNull { id -> store.users[id]?.let { id to userJson(it) } }.toMap())
        }
        route("GET", "senders", "*", "apps", "*", "wiki", "articles", "children")?.let { (id, appId) ->
            return Api.json(200, wikiChildren(id, appId).map { wikiJson(it) })
        }
        route("GET", "senders", "*", "apps", "*", "wiki", "articles", "children", "v2")?.let { (id, appId) ->
            return page(wikiChildren(id, appId).map { wikiJson(it) })
        }
        route("GET", "senders", "*", "apps", "*", "wiki", "articles", "*")?.let { (_, appId, articleId) ->
            val article = senders.wikiArticles.firstOrNull { it["id"] == articleId && it["appId"] == appId } ?: return null
            return Api.json(200, wikiJson(article))
        }
        route("GET", "users", "*", "subscriptions")?.let {
            val targets = url.queryParameterValues("targetIds").filterNotNull().flatMap { it.split(',') }.toSet()
            return Api.json(200, senders.subscriptions.filter { it.userId == user.id && it.targetId in targets }.map { subscriptionJson(it) })
        }
        route("POST", "users", "*", "subscriptions")?.let {
            val target = body["targetId"] as? String ?: return Api.json(400, mapOf("errorStatus" to "NO_TARGET"))
            val sub = senders.subscriptions.firstOrNull { it.userId == user.id && it.targetId == target }
                ?: Senders.Subscription(user.id, body["senderId"] as? String ?: target, target, body["targetType"] as? String ?: "page",
                    body["autoSubscribe"] as? Boolean ?: false).also { senders.subscriptions += it }
            return Api.json(200, subscriptionJson(sub))
        }
        route("DELETE", "users", "*", "subscriptions")?.let {
            val target = url.queryParameter("targetId")
            if (!senders.subscriptions.removeIf { it.userId == user.id && it.targetId == target }) return null
            return Api.json(200, emptyMap<String, Any>())
        }
        route("GET", "notifications")?.let {
            val types = url.queryParameterValues("typeNames").filterNotNull().flatMap { it.split(',') }.toSet()
            return page(mine(types).sortedByDescending { it.fields["created"] as Long }.map { notificationJson(it) })
        }
        route("GET", "notifications", "status")?.let { return Api.json(200, notificationStatus(mine(emptySet()))) }
        route("PUT", "notifications", "action", "mark-seen")?.let {
            val types = url.queryParameterValues("typeNames").filterNotNull().toSet()
            mine(types).forEach { it.fields["seen"] = true }
            return Api.json(200, notificationStatus(mine(emptySet())))
        }
        route("PUT", "notifications", "action", "mark-clicked")?.let {
            val types = url.queryParameterValues("typeNames").filterNotNull().toSet()
            mine(types).forEach { it.fields["seen"] = true; it.fields["clicked"] = true }
            return Api.json(200, notificationStatus(mine(emptySet())))
        }
        route("PUT", "notifications", "*")?.let { (id) ->
            val n = senders.notifications.firstOrNull { it.id == id && it.userId == user.id } ?: return null
            n.fields["clicked"] = body["clicked"] as? Boolean ?: true
            return Api.json(200, notificationJson(n))
        }
        route("GET", "search", "grouped")?.let {
            val groups = searchResults(url.queryParameter("term").orEmpty())
            return Api.json(200, mapOf(
                "aggregations" to mapOf("type" to groups.map { mapOf("key" to it.key, "count" to it.value.size) }),
                "groups" to groups.mapValues { it.value.take(3) }, "suggestions" to emptyList<Any>()
            ))
        }
        route("GET", "search")?.let {
            val type = filters()["type"]
            val groups = searchResults(url.queryParameter("term").orEmpty())
            return page(groups.filterKeys { type == null || it == type }.values.flatten())
        }
        return null
    }

    /** The "filters" query parameter, "a=b&c=d", as a map. */
    private fun filters(): Map<String, String> = url.queryParameter("filters").orEmpty().split('&')
        .filter { it.contains('=') }.associate { it.substringBefore('=') to it.substringAfter('=') }

    private fun matches(sender: Senders.Sender, term: String?) = term.isNullOrBlank() ||
        sender.displayName.lowercase().contains(term) || sender.fields["description"]?.toString()?.lowercase()?.contains(term) == true

    private fun senderJson(s: Senders.Sender, typeName: String): Map<String, Any?> = mapOf(
        "id" to s.id, "slug" to s.slug, "typeName" to typeName, "created" to 0L, "modified" to 0L, "publishDate" to 0L,
        "displayName" to s.displayName, "name" to s.displayName,
        "displayNameInitials" to s.displayName.split(' ').joinToString("") { it.take(1) }.take(2),
        "color" to "#2E7D32", "description" to s.fields["description"], "published" to true, "categories" to emptyList<Any>(),
        "imageUrls" to mapOf("avatar" to null, "cover" to null), "visibility" to (s.fields["visibility"] ?: "PUBLIC"),
        "public" to (s.fields["visibility"] != "PRIVATE"),
        "appNavigation" to listOf(mapOf("name" to "", "apps" to s.apps.map { it["id"] })), "topApps" to emptyList<Any>(),
        "_permissions" to mapOf("manage" to (user.id in s.admins), "edit" to (user.id in s.admins))
    )

    private fun appJson(sender: Senders.Sender, app: Map<String, Any?>): Map<String, Any?> {
        val type = if (sender in senders.workspaces.values) "workspace" else "page"
        return mapOf(
            "id" to app["id"], "key" to app["key"], "displayName" to app["displayName"], "slug" to app["id"], "typeName" to "app",
            "active" to true, "senderId" to sender.id, "senderSlug" to sender.slug, "senderType" to type,
            "senderName" to sender.displayName, "rootFolderId" to app["rootFolderId"], "group" to null, "defaultLanguage" to null
        )
    }

    private fun fileJson(f: Map<String, Any?>): Map<String, Any?> {
        val parent = senders.files.firstOrNull { it["id"] == f["parentId"] }
        val member = senders.sender(f["senderId"].toString())?.members?.get(user.id) == "APPROVED"
        return mapOf(
            "id" to f["id"], "name" to f["name"], "displayName" to f["name"], "folder" to (f["folder"] == true),
            "typeName" to if (f["folder"] == true) "folder" else "file", "contentType" to f["contentType"],
            "target" to mapOf("name" to "file", "params" to mapOf("id" to f["id"], "senderId" to f["senderId"])),
            "length" to f["length"], "description" to f["description"], "senderId" to f["senderId"],
            "created" to 0L, "modified" to 0L, "subscriptionInfo" to null,
            "parent" to parent?.let { mapOf("id" to it["id"], "displayName" to it["name"], "parent" to null) },
            "appRoot" to (f["parentId"] == null), "_permissions" to mapOf("edit" to false, "delete" to false,
                // part "content": a sender's members may like and comment on its files
                "like" to member, "comment" to member)
        )
    }

    private fun wikiChildren(senderId: String, appId: String): List<Map<String, Any?>> {
        val parent = url.queryParameter("parentId")
        return senders.wikiArticles.filter { it["appId"] == appId && (senders.sender(senderId)?.id ?: senderId) == it["senderId"] && it["parentId"] == parent }
    }

    private fun wikiJson(a: Map<String, Any?>): Map<String, Any?> {
        val author = store.users[a["author"]]?.let { userJson(it) }
        return mapOf(
            "id" to a["id"], "appId" to a["appId"], "senderId" to a["senderId"], "title" to a["title"], "displayName" to a["title"],
            "typeName" to "wiki-article", "created" to 0L, "modified" to 0L, "parentId" to a["parentId"], "parentPublic" to true,
            "wikiArticles" to senders.wikiArticles.count { it["parentId"] == a["id"] }, "revisionNumber" to 1, "shareCount" to 0,
            "author" to author?.let { mapOf("id" to it["id"], "slug" to it["slug"], "created" to 0L, "modified" to 0L,
                "displayName" to it["displayName"], "displayNameInitials" to it["displayNameInitials"], "color" to it["color"],
                "public" to true, "imageUrls" to it["imageUrls"], "typeName" to "user", "externalWorkspaceMember" to false) },
            "_permissions" to mapOf("comment" to true, "like" to true, "delete" to false),
            "subscriptionInfo" to mapOf("token" to a["id"]) // the token the app subscribes to the article's socket events with
        )
    }

    private fun workspaceJson(w: Senders.Sender) = senderJson(w, "workspace") + mapOf(
        "memberCount" to w.members.count { it.value == "APPROVED" },
        "membershipStatus" to (w.members[user.id] ?: "NONE")
    )

    private fun pageJson(p: Senders.Sender) = senderJson(p, "page") + mapOf(
        "autoSubscribeType" to "NONE", "adminIds" to p.admins.toList(),
        "userSubscriptionsCount" to senders.subscriptions.count { it.targetId == p.id }.toLong()
    )

    private fun subscriptionJson(s: Senders.Subscription) = mapOf(
        "userId" to s.userId, "senderId" to s.senderId, "targetId" to s.targetId, "targetType" to s.targetType, "autoSubscribe" to s.autoSubscribe
    )

    /** What a search for [term] finds, by type: workspaces, pages and timeline posts whose text holds the term. */
    private fun searchResults(term: String): Map<String, List<Map<String, Any?>>> {
        val t = term.lowercase().trim()
        if (t.isEmpty()) return emptyMap()
        fun senderItem(s: Senders.Sender, typeName: String) = senderJson(s, typeName).let {
            mapOf("id" to s.id, "slug" to s.slug, "created" to 0L, "modified" to 0L, "displayName" to s.displayName,
                "displayNameInitials" to it["displayNameInitials"], "color" to it["color"], "public" to it["public"],
                "imageUrls" to it["imageUrls"], "typeName" to typeName, "externalWorkspaceMember" to false)
        }
        fun entity(id: String, name: String, excerpt: String, sender: Map<String, Any?>, senderId: String) = mapOf(
            "id" to id, "displayName" to name, "excerpt" to excerpt, "modified" to 0L, "sender" to sender,
            "target" to mapOf("params" to mapOf("id" to id, "appId" to null, "senderId" to senderId, "parentId" to null))
        )
        val result = LinkedHashMap<String, List<Map<String, Any?>>>()
        senders.workspaces.values.filter { matches(it, t) }.map { entity(it.id, it.displayName, it.fields["description"]?.toString().orEmpty(), senderItem(it, "workspace"), it.id) }
            .takeIf { it.isNotEmpty() }?.let { result["workspace"] = it }
        senders.pages.values.filter { matches(it, t) }.map { entity(it.id, it.displayName, it.fields["description"]?.toString().orEmpty(), senderItem(it, "page"), it.id) }
            .takeIf { it.isNotEmpty() }?.let { result["page"] = it }
        store.timeline.filter { it.text.lowercase().contains(t) }.mapNotNull { item ->
            val author = store.users[item.author] ?: return@mapNotNull null
            val u = userJson(author)
            entity(item.id, item.text, item.text, mapOf("id" to author.id, "slug" to u["slug"], "created" to 0L, "modified" to 0L,
                "displayName" to u["displayName"], "displayNameInitials" to u["displayNameInitials"], "color" to u["color"],
                "public" to true, "imageUrls" to u["imageUrls"], "typeName" to "user", "externalWorkspaceMember" to false), author.id)
        }.takeIf { it.isNotEmpty() }?.let { result["timeline-item"] = it }
        return result
    }

    private fun mine(types: Set<String>) =
        senders.notifications.filter { it.userId == user.id && (types.isEmpty() || it.fields["typeName"] in types) }

    private fun notificationJson(n: Senders.Notification): Map<String, Any?> {
        val author = store.users[n.fields["author"]]?.let { userJson(it) }
        return mapOf(
            "id" to n.id, "created" to n.fields["created"], "seen" to n.fields["seen"], "clicked" to n.fields["clicked"],
            "author" to author?.let { mapOf("id" to it["id"], "displayName" to it["displayName"],
                "displayNameInitials" to it["displayNameInitials"], "slug" to it["slug"], "color" to it["color"], "imageUrls" to it["imageUrls"]) },
            "messageKey" to n.fields["messageKey"], "messageArguments" to (n.fields["messageArguments"] ?: emptyMap<String, Any>()),
            "category" to n.fields["category"], "excerpt" to n.fields["excerpt"], "typeName" to n.fields["typeName"],
            "target" to n.fields["target"]
        )
    }

    private fun notificationStatus(list: List<Senders.Notification>): Map<String, Any?> {
        fun count(key: String) = list.filter { it.fields[key] == false }.let { open ->
            mapOf("ACTIVITY" to open.count { it.fields["category"] == "ACTIVITY" }.toLong(),
                "DISCUSSION" to open.count { it.fields["category"] == "DISCUSSION" }.toLong(), "_total" to open.size.toLong(),
                "new-comment" to open.count { it.fields["typeName"] == "new-comment" },
                "user-mention" to open.count { it.fields["typeName"] == "user-mention" },
                "user-follow" to open.count { it.fields["typeName"] == "user-follow" })
        }
        return mapOf("unseen" to count("seen"), "unclicked" to count("clicked"))
    }

    private fun page(content: List<Any?>): MockResponse {
        val size = url.queryParameter("_pageSize")?.toIntOrNull() ?: 20
        val number = url.queryParameter("_page")?.toIntOrNull() ?: 0
        val offset = url.queryParameter("_offset")?.toIntOrNull() ?: (number * size)
        val slice = content.drop(offset).take(size)
        val pages = (content.size + size - 1) / size
        return Api.json(200, mapOf(
            "first" to (offset == 0), "last" to (offset + size >= content.size), "totalPages" to pages,
            "totalElements" to content.size, "numberOfElements" to slice.size, "offset" to offset,
            "number" to number, "size" to size, "content" to slice
        ))
    }
}
