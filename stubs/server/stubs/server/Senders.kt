// Part of the server stand-in (see Backend.kt), part J: workspaces (communities) and pages with their
// members, the users' subscriptions (follows) to them, and the users' notifications; state seeded from
// the "workspaces", "pages" and "notifications" keys of seed.json.
package stubs.server

class Senders(seed: Map<String, Any?>) {

    /** A workspace or a page; [members] maps a user id to its membership status (APPROVED, INVITED, REQUESTED). */
    class Sender(val fields: MutableMap<String, Any?>) {
        val id get() = fields["id"] as String
        val slug get() = fields["slug"] as String
        val displayName get() = fields["displayName"] as String
        @Suppress("UNCHECKED_CAST")
        val members: MutableMap<String, String> = ((fields.remove("members") as? Map<String, String>) ?: emptyMap()).toMutableMap()
        @Suppress("UNCHECKED_CAST")
        val admins: MutableSet<String> = ((fields.remove("admins") as? List<String>) ?: emptyList()).toMutableSet()
        /** The apps of the sender: id, key (timeline, file-library, wiki ...), displayName, rootFolderId. */
        @Suppress("UNCHECKED_CAST")
        val apps: List<Map<String, Any?>> = (fields.remove("apps") as? List<Map<String, Any?>>) ?: emptyList()
    }

    class Subscription(val userId: String, val senderId: String, val targetId: String, val targetType: String, val autoSubscribe: Boolean)

    class Notification(val fields: MutableMap<String, Any?>) {
        val id get() = fields["id"] as String
        val userId get() = fields["userId"] as String
    }

    val workspaces = LinkedHashMap<String, Sender>()
    val pages = LinkedHashMap<String, Sender>()
    val subscriptions = ArrayList<Subscription>()
    val notifications = ArrayList<Notification>()
    /** The categories pages can be put in (id, name); a page lists its category ids under "categories". */
    @Suppress("UNCHECKED_CAST")
    val pageCategories: List<Map<String, Any?>> = seed["pageCategories"] as? List<Map<String, Any?>> ?: emptyList()
    /** Files and folders of the senders' document libraries: id, senderId, parentId, name, folder, contentType, length. */
    @Suppress("UNCHECKED_CAST")
    val files: MutableList<MutableMap<String, Any?>> = (seed["files"] as? List<Map<String, Any?>> ?: emptyList()).map { it.toMutableMap() }.toMutableList()
    /** Wiki articles: id, senderId, appId, parentId, title, author, text. */
    @Suppress("UNCHECKED_CAST")
    val wikiArticles: MutableList<MutableMap<String, Any?>> = (seed["wikiArticles"] as? List<Map<String, Any?>> ?: emptyList()).map { it.toMutableMap() }.toMutableList()

    init {
        @Suppress("UNCHECKED_CAST")
        for (w in seed["workspaces"] as? List<Map<String, Any?>> ?: emptyList()) Sender(w.toMutableMap()).let { workspaces[it.id] = it }
        @Suppress("UNCHECKED_CAST")
        for (p in seed["pages"] as? List<Map<String, Any?>> ?: emptyList()) {
            val page = Sender(p.toMutableMap())
            pages[page.id] = page
            @Suppress("UNCHECKED_CAST")
            for (follower in page.fields.remove("followers") as? List<String> ?: emptyList()) {
                subscriptions += Subscription(follower, page.id, page.id, "page", false)
            }
        }
        var time = System.currentTimeMillis() - 7_200_000
        @Suppress("UNCHECKED_CAST")
        for (n in seed["notifications"] as? List<Map<String, Any?>> ?: emptyList()) {
            notifications += Notification(n.toMutableMap().apply { put("created", time); putIfAbsent("seen", false); putIfAbsent("clicked", false) })
            time += 60_000
        }
    }

    fun workspace(idOrSlug: String) = workspaces[idOrSlug] ?: workspaces.values.firstOrNull { it.slug == idOrSlug }

    fun page(idOrSlug: String) = pages[idOrSlug] ?: pages.values.firstOrNull { it.slug == idOrSlug }

    fun sender(idOrSlug: String) = workspace(idOrSlug) ?: page(idOrSlug)

    fun isFollowing(userId: String, targetId: String) = subscriptions.any { it.userId == userId && it.targetId == targetId }
}
