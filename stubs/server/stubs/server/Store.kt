// Part of the server stand-in (see Backend.kt): its in-memory state, seeded from a data file.
package stubs.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.util.UUID

class Store(seed: Map<String, Any?>) {

    class User(val fields: MutableMap<String, Any?>) {
        val id get() = fields["id"] as String
        val password get() = fields["password"] as String
    }

    class Channel(
        val id: String,
        val type: String,
        var name: String,
        val members: MutableList<String>,
        val admins: MutableSet<String>,
        val muted: MutableSet<String> = mutableSetOf(),
        val readUpTo: MutableMap<String, Long> = mutableMapOf(),
        var updatedId: Long = 0,
        /** Former members (left or removed): the channel still names them, as no longer active. */
        val left: MutableSet<String> = mutableSetOf()
    )

    class Message(
        val id: String,
        val channelId: String,
        val author: String,
        val text: String,
        val clientId: String?,
        val created: Long,
        var updatedId: Long,
        var deleted: Boolean = false
    )

    /** A post; [sender] is the timeline it was posted on: its author's own, or a community's, page's or other user's. */
    class TimelineItem(val id: String, val author: String, val text: String, val created: Long, val readBy: MutableSet<String> = mutableSetOf(), val sender: String = author, val linkPreviews: List<Any?> = emptyList())

    // Timeline and news part: likes, comments, blog articles and reports.
    class Like(val sender: String, val created: Long)
    class Comment(val id: String, val targetType: String, val targetId: String, val author: String, val text: String, val created: Long)
    class Article(val id: String, val appId: String, val senderId: String, val author: String, val title: String, val teaser: String, val text: String, val created: Long)
    class Report(val targetId: String, val targetType: String, val message: String, val anonymous: Boolean, val reporter: String)

    val tenant = seed["tenant"] as String
    @Suppress("UNCHECKED_CAST")
    val backendVersion = seed["backendVersion"] as Map<String, Any?>
    val users = LinkedHashMap<String, User>()
    val channels = LinkedHashMap<String, Channel>()
    val messages = ArrayList<Message>()
    val timeline = ArrayList<TimelineItem>()
    /** When each user's home timeline last loaded (its full load or its new posts): later posts of others are new. */
    val timelineLoaded = HashMap<String, Long>()
    /** Likes by target, keyed "type/id". */
    val likes = HashMap<String, MutableList<Like>>()
    val comments = ArrayList<Comment>()
    val articles = ArrayList<Article>()
    val reports = ArrayList<Report>()
    @Suppress("UNCHECKED_CAST")
    val languages = seed["languages"] as List<Map<String, Any?>>
    @Suppress("UNCHECKED_CAST")
    val translations = seed["translations"] as Map<String, Map<String, String>>
    /** Part J: workspaces, pages, subscriptions and notifications. */
    val senders = Senders(seed)
    /** Part "homepage": the landing pages, their widgets and poll votes. */
    val homepages = Homepages(seed)

    /** Bearer tokens and session cookies to the user they stand for. */
    val accessTokens = HashMap<String, String>()
    val refreshTokens = HashMap<String, String>()
    val sessions = HashMap<String, String>()
    val csrfToken: String = UUID.randomUUID().toString()
    /** Push installations by user: the tokens that the devices registered. */
    val pushInstallations = HashMap<String, MutableList<Map<String, Any?>>>()

    /** Part "workers": analytics consumptions that devices uploaded: user, kind (the path's last part), items. */
    val consumptions = ArrayList<Triple<String, String, List<*>>>()
    /** Part "workers": the notice that the maintenance status carries while maintenance is on. */
    val maintenanceMessage = seed["maintenanceMessage"] as? String

    /** Part "workers": public links to zip archives, by link id: the names of the archive's files. */
    @Suppress("UNCHECKED_CAST")
    val publicLinks = (seed["publicLinks"] as? Map<String, List<String>>).orEmpty()
    /** Part "profile": the profile field groups the tenant defines, as the server lists them. */
    @Suppress("UNCHECKED_CAST")
    val profileGroups = (seed["profileGroups"] as? List<Map<String, Any?>>).orEmpty()
    /** Part "sso": the single sign-on providers of the tenant. */
    @Suppress("UNCHECKED_CAST")
    val authProviders = (seed["authProviders"] as? List<Map<String, Any?>>).orEmpty()
    /** Part "terms": the secrets of the magic links handed out, to the user each signs in. */
    val magicLinks = HashMap<String, String>()
    /** Part "workers": the bytes of the files attached to messages, by attachment id. */
    val files = HashMap<String, ByteArray>()
    /** Part "transfers": uploads waiting for a message and the attachments of messages. */
    val transfers = Transfers.State()

    private var lastUpdatedId = 0L
    fun nextUpdatedId() = ++lastUpdatedId

    init {
        @Suppress("UNCHECKED_CAST")
        for (user in seed["users"] as List<Map<String, Any?>>) users[user["id"] as String] = User(user.toMutableMap())
        @Suppress("UNCHECKED_CAST")
        for (c in seed["channels"] as List<Map<String, Any?>>) {
            val id = c["id"] as String
            channels[id] = Channel(
                id, c["type"] as String, c["name"] as String,
                (c["members"] as List<String>).toMutableList(), (c["admins"] as List<String>).toMutableSet(),
                updatedId = nextUpdatedId()
            )
        }
        var time = System.currentTimeMillis() - 3_600_000
        @Suppress("UNCHECKED_CAST")
        for (m in seed["messages"] as List<Map<String, Any?>>) {
            addMessage(m["channelId"] as String, m["author"] as String, m["text"] as String, null, time)
            time += 60_000
        }
        @Suppress("UNCHECKED_CAST")
        for (t in seed["timeline"] as List<Map<String, Any?>>) {
            timeline += TimelineItem(t["id"] as String, t["author"] as String, t["text"] as String, time)
            time += 60_000
        }
        @Suppress("UNCHECKED_CAST")
        for (a in seed["articles"] as? List<Map<String, Any?>> ?: emptyList()) {
            articles += Article(a["id"] as String, a["appId"] as String, a["senderId"] as String, a["author"] as String,
                a["title"] as String, a["teaser"] as String, a["text"] as String, time)
            time += 60_000
        }
    }

    fun likesOf(type: String, id: String) = likes.getOrPut("$type/$id") { mutableListOf() }

    fun userByLogin(login: String) = users.values.firstOrNull {
        it.fields["username"] == login || it.fields["email"] == login || it.fields["slug"] == login
    }

    fun addMessage(channelId: String, author: String, text: String, clientId: String?, created: Long = System.currentTimeMillis()): Message {
        val message = Message(UUID.randomUUID().toString(), channelId, author, text, clientId, created, nextUpdatedId())
        messages += message
        channels[channelId]?.updatedId = nextUpdatedId()
        return message
    }

    fun unreadCount(channel: Channel, userId: String): Long {
        val readUpTo = channel.readUpTo[userId] ?: 0L
        return messages.count { it.channelId == channel.id && it.author != userId && it.created > readUpTo && !it.deleted }.toLong()
    }

    companion object {
        fun load(file: File): Store {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val seed = Moshi.Builder().build().adapter<Map<String, Any?>>(type).fromJson(file.readText())!!
            return Store(seed)
        }
    }
}
