// Part of the server stand-in (see Backend.kt): answers one REST request from the store's state.
package stubs.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.jsonwebtoken.Jwts
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Date
import java.util.UUID

class Api(
    private val store: Store,
    private val request: RecordedRequest,
    private val url: HttpUrl,
    private val path: List<String>
) {
    private val body: Map<String, Any?> by lazy { bodyOf(request) }
    private val me: Store.User? by lazy { authenticate() }

    fun answer(): MockResponse = onboarding() ?: run {
        val user = me ?: return json(401, mapOf("errorStatus" to "UNAUTHORIZED"))
        signedIn(user) ?: json(404, mapOf("errorStatus" to "NOT_FOUND", "path" to path.joinToString("/")))
    }

    private fun route(m: String, vararg pattern: String) = Api.matchRoute(request, path, m, *pattern)

    /** What answers without a signed-in user: version, CSRF, sign-in, providers, maintenance. */
    private fun onboarding(): MockResponse? {
        SsoApi(store, request, path).answer()?.let { return it } // part "sso"
        route("GET", "version")?.let { return json(200, store.backendVersion) }
        route("GET", "legacy", "version")?.let { return json(200, store.backendVersion) }
        route("GET", "csrf")?.let {
            // Part "workers": a session cookie the server no longer knows (ended, expired) is refused.
            if (sessionCookie() != null && sessionCookie() !in store.sessions) return json(401, mapOf("errorStatus" to "UNAUTHORIZED"))
            return json(200, mapOf("token" to store.csrfToken, "parameterName" to "_csrf", "headerName" to "X-CSRF-TOKEN"))
        }
        route("GET", "sso", "settings")?.let { return json(200, mapOf("supportedClientTypes" to listOf("ENGAGE", "MESSENGER"))) }
        route("GET", "authentication", "providers")?.let { return json(200, emptyList<Any>()) }
        route("GET", "maintenance", "public")?.let {
            return json(200, mapOf("active" to Backend.Settings.maintenance, "message" to store.maintenanceMessage.takeIf { Backend.Settings.maintenance }))
        }
        // Part "workers": a public link's archive, zipped from its file names.
        route("GET", "public-link", "*", "download")?.let { (id) ->
            val names = store.publicLinks[id] ?: return json(404, mapOf("errorStatus" to "NOT_FOUND"))
            val zip = okio.Buffer()
            java.util.zip.ZipOutputStream(zip.outputStream()).use { out ->
                for (name in names) {
                    out.putNextEntry(java.util.zip.ZipEntry(name))
                    out.write(name.toByteArray())
                    out.closeEntry()
                }
            }
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/zip").setBody(zip)
        }
        route("POST", "oauth", "token")?.let { return token() }
        route("POST", "auth", "login")?.let {
            val form = formBody()
            val user = store.userByLogin(form["username"].orEmpty())?.takeIf { it.password == form["password"] }
                ?: return json(401, mapOf("errorStatus" to "BAD_CREDENTIALS"))
            val session = UUID.randomUUID().toString()
            store.sessions[session] = user.id
            return json(200, mapOf("email" to user.fields["email"], "slug" to user.fields["slug"]))
                .addHeader("Set-Cookie", "COYOSESSION=$session; Path=/; Secure; HttpOnly")
        }
        route("POST", "users", "password", "reset")?.let {
            return MockResponse().setResponseCode(if (store.userByLogin(body["username"] as? String ?: "") != null) 204 else 404)
        }
        return null
    }

    /** The OAuth token endpoint: password, refresh_token and authorization_code grants. */
    private fun token(): MockResponse {
        val form = formBody()
        val user = when (form["grant_type"] ?: url.queryParameter("grant_type")) {
            "password" -> store.userByLogin(form["username"].orEmpty())?.takeIf { it.password == form["password"] }
            "refresh_token" -> store.refreshTokens[form["refresh_token"] ?: url.queryParameter("refresh_token")]?.let { store.users[it] }
            "authorization_code" -> store.sessions[form["code"] ?: url.queryParameter("code")]?.let { store.users[it] }
            else -> null
        } ?: return json(400, mapOf("error" to "invalid_grant"))
        val access = UUID.randomUUID().toString()
        val refresh = Jwts.builder().setSubject(user.id).setExpiration(Date(System.currentTimeMillis() + 30L * 24 * 3600_000))
            .signWith(KEY).compact()
        store.accessTokens[access] = user.id
        store.refreshTokens[refresh] = user.id
        return json(200, mapOf(
            "access_token" to access, "refresh_token" to refresh, "token_type" to "bearer", "expires_in" to 3600,
            "scope" to "read write", "tenant" to store.tenant, "jti" to UUID.randomUUID().toString()
        ))
    }

    private fun signedIn(user: Store.User): MockResponse? {
        workers(user)?.let { return it }
        SendersApi(store, request, url, path, user) { userJson(it) }.answer()?.let { return it } // part J
        ProfileApi(store, request, url, path, user) { userJson(it, self = it.id == user.id) }.answer()?.let { return it } // part "profile"
        TermsApi(store, request, path, user).answer()?.let { return it } // part "terms"
        ContentApi(store, request, url, path, user).answer()?.let { return it } // part "content"
        Transfers(store, request, url, path, user).answer()?.let { return it } // part "transfers"
        GroupsApi(store, request, path, user) { channelJson(it, user.id) }.answer()?.let { return it } // part "groups"
        HomepageApi(store, request, url, path, user).answer()?.let { return it } // part "homepage"
        route("GET", "users", "me")?.let { return json(200, userJson(user, self = true)) }
        route("GET", "users")?.let {
            val term = url.queryParameter("term")?.lowercase()
            val all = store.users.values.filter { term == null || (it.fields["firstname"].toString() + " " + it.fields["lastname"]).lowercase().contains(term) }
            return page(all.map { userJson(it) })
        }
        route("GET", "users", "profile", "groups")?.let { return json(200, emptyList<Any>()) }
        route("GET", "users", "*")?.let { (id) ->
            val other = store.users[id] ?: store.users.values.firstOrNull { it.fields["slug"] == id } ?: return null
            return json(200, userJson(other))
        }
        route("PUT", "users", "*", "language")?.let {
            user.fields["language"] = body["language"]
            return json(200, userJson(user, self = true))
        }
        route("POST", "users", "*", "pushappinstallations")?.let {
            store.pushInstallations.getOrPut(user.id) { mutableListOf() } += body
            return json(200, body)
        }
        route("PUT", "users", "*", "password")?.let { (id) ->
            if (id != user.id || body["oldPassword"] != user.password) return json(400, mapOf("errorStatus" to "WRONG_PASSWORD"))
            user.fields["password"] = body["newPassword"]
            Backend.Settings.temporaryPassword = false
            return MockResponse().setResponseCode(204)
        }
        route("GET", "features")?.let { return json(200, features()) }
        route("GET", "settings")?.let {
            return json(200, mapOf(
                "pushNotificationsActive" to "true", "termsRequired" to Backend.Settings.termsRequired.toString(),
                "phonePattern" to "\\+?[0-9 ]{6,}", "linkPattern" to "https?://\\S+", "emailPattern" to "\\S+@\\S+",
                "mobileAnalyticsActive" to Backend.Settings.analytics.toString(), "mobileCrashReportActive" to Backend.Settings.analytics.toString()
            ))
        }
        route("GET", "capabilities")?.let { return json(200, mapOf("preview" to emptyList<Any>())) }
        route("GET", "languages")?.let { return json(200, store.languages) }
        route("GET", "i18n", "bundles", "*", "messages")?.let {
            return json(200, store.translations[user.fields["language"]] ?: emptyMap<String, String>())
        }
        route("GET", "authorization", "token")?.let {
            return json(200, mapOf("token" to Jwts.builder().setSubject(user.id).setExpiration(Date(System.currentTimeMillis() + 3600_000)).signWith(KEY).compact()))
        }
        route("GET", "message-channels")?.let {
            val mine = store.channels.values.filter { user.id in it.members }.sortedByDescending { it.updatedId }
            return page(mine.map { channelJson(it, user.id) })
        }
        route("GET", "message-channels", "*")?.let { (id) ->
            val channel = store.channels[id]?.takeIf { user.id in it.members } ?: return null
            return json(200, channelJson(channel, user.id))
        }
        route("POST", "message-channels")?.let { return createChannel(user) }
        route("PUT", "message-channels", "*")?.let { (id) ->
            val channel = store.channels[id]?.takeIf { user.id in it.members } ?: return null
            channel.name = body["name"] as? String ?: channel.name
            channel.updatedId = store.nextUpdatedId()
            return json(200, channelJson(channel, user.id))
        }
        route("PUT", "message-channels", "*", "members", "*", "mute")?.let { (id, member) ->
            val channel = store.channels[id]?.takeIf { user.id in it.members } ?: return null
            if (!channel.muted.remove(member)) channel.muted += member
            return json(200, channelJson(channel, user.id))
        }
        route("DELETE", "message-channels", "*", "members", "*")?.let { (id, member) ->
            val channel = store.channels[id]?.takeIf { user.id in it.members } ?: return null
            if (member != user.id && user.id !in channel.admins) return json(403, mapOf("errorStatus" to "FORBIDDEN"))
            channel.members.remove(member)
            channel.left += member
            channel.updatedId = store.nextUpdatedId()
            return json(200, channelJson(channel, user.id))
        }
        route("POST", "users", "*", "message-channels", "*", "read")?.let { (_, id) ->
            val channel = store.channels[id]?.takeIf { user.id in it.members } ?: return null
            channel.readUpTo[user.id] = System.currentTimeMillis()
            // The reader's sockets learn the channel's new unread count.
            publishUnreadCount(channel, user.id)
            return MockResponse().setResponseCode(204)
        }
        route("GET", "message-channels", "*", "messages")?.let { (id) -> return messages(user, id, url.queryParameter("minUpdatedId")?.toLong()) }
        route("GET", "message-channels", "*", "messages", "sync")?.let { (id) -> return messages(user, id, url.queryParameter("updatedId")?.toLong()) }
        route("POST", "message-channels", "*", "messages")?.let { (id) ->
            val channel = store.channels[id]?.takeIf { user.id in it.members } ?: return null
            if (Backend.Settings.refuseMessages) return json(500, mapOf("errorStatus" to "INTERNAL_SERVER_ERROR"))
            @Suppress("UNCHECKED_CAST")
            val text = (body["data"] as? Map<String, Any?>)?.get("message") as? String ?: ""
            val message = store.addMessage(channel.id, user.id, text, body["clientMessageId"] as? String)
            store.transfers.attach(store, message, body["attachments"])
            val messageJson = messageJson(message)
            for (member in channel.members) {
                Stomp.publish(member, "/user/topic/messaging", mapOf(
                    "uid" to UUID.randomUUID().toString(), "route" to "messaging", "event" to "messageCreated", "content" to messageJson
                ))
            }
            for (member in channel.members - user.id) {
                // The other members' sockets learn the channel's new unread count, as a read tells the reader's.
                publishUnreadCount(channel, member)
                // A member who muted the channel gets no push for it.
                val installations = if (member in channel.muted) emptyList() else store.pushInstallations[member].orEmpty()
                for (installation in installations) {
                    Backend.push(installation["token"].toString(), mapOf(
                        "eventType" to "chat-message-created",
                        "target" to MOSHI.adapter(Any::class.java).toJson(mapOf("params" to mapOf("id" to channel.id))),
                        "badgeCount" to store.channels.values.filter { member in it.members }.sumOf { store.unreadCount(it, member) }.toString(),
                        // Firebase marks a message with a notification part; the app shows only such a message's title and body.
                        "gcm.notification.e" to "1",
                        "gcm.notification.title" to userJson(user)["displayName"].toString(),
                        "gcm.notification.body" to text
                    ))
                }
            }
            return json(201, messageJson)
        }
        route("DELETE", "users", "*", "messages", "*")?.let { (_, messageId) ->
            val message = store.messages.firstOrNull { it.id == messageId && it.author == user.id } ?: return null
            if (Backend.Settings.refuseMessages) return json(500, mapOf("errorStatus" to "INTERNAL_SERVER_ERROR"))
            message.deleted = true
            message.updatedId = store.nextUpdatedId()
            return json(200, messageJson(message))
        }
        route("GET", "timeline-items")?.let {
            // The personal (home) timeline shows every post; a sender's timeline (a user's, community's or page's) its own.
            val senderId = url.queryParameter("senderId").takeIf { url.queryParameter("type") == "sender" }
            if (senderId == null) store.timelineLoaded[user.id] = System.currentTimeMillis()
            return page(store.timeline.filter { senderId == null || it.sender == senderId }.sortedByDescending { it.created }.map { timelineJson(it, user) })
        }
        route("GET", "timeline-items", "new", "count")?.let { return json(200, newPosts(user).size) }
        route("GET", "timeline-items", "new")?.let {
            val posts = newPosts(user)
            store.timelineLoaded[user.id] = System.currentTimeMillis()
            return json(200, mapOf("page" to pageJson(posts.map { timelineJson(it, user) })))
        }
        route("GET", "timeline-items", "*")?.let { (id) ->
            val item = store.timeline.firstOrNull { it.id == id } ?: return null
            return json(200, timelineJson(item, user))
        }
        route("GET", "timeline-items", "*", "attachments", "*")?.let { (id, fileId) ->
            val file = TimelineEvents.attachments[id]?.firstOrNull { it.id == fileId } ?: return null
            return MockResponse().setResponseCode(200).setHeader("Content-Type", file.contentType).setBody(okio.Buffer().write(store.files.getValue(fileId)))
        }
        route("POST", "timeline-items", "*", "read")?.let { (id) ->
            store.timeline.firstOrNull { it.id == id }?.readBy?.add(user.id) ?: return null
            return json(200, emptyMap<String, Any>())
        }
        route("POST", "timeline-items")?.let {
            @Suppress("UNCHECKED_CAST")
            val text = (body["data"] as? Map<String, Any?>)?.get("message") as? String ?: ""
            // The app names the timeline it posts on as the first recipient.
            val sender = (body["recipientIds"] as? List<*>)?.firstOrNull() as? String ?: user.id
            // The post keeps the link previews the app sends with it (webPreviews.linkPreviews).
            val previews = ((body["webPreviews"] as? Map<*, *>)?.get("linkPreviews") as? List<*>).orEmpty()
            val item = Store.TimelineItem(UUID.randomUUID().toString(), user.id, text, System.currentTimeMillis(), sender = sender, linkPreviews = previews)
            store.timeline += item
            TimelineEvents.created(store, item, body) // part "timeline"
            return json(201, timelineJson(item, user))
        }
        route("DELETE", "timeline-items", "*")?.let { (id) ->
            if (!store.timeline.removeIf { it.id == id && it.author == user.id }) return null
            return MockResponse().setResponseCode(204)
        }
        timelineAndNews(user)?.let { return it }
        route("POST", "auth", "logout")?.let { return MockResponse().setResponseCode(204) }
        route("DELETE", "oauth", "revoke_token")?.let {
            store.accessTokens.remove(bearer())
            return MockResponse().setResponseCode(204)
        }
        return null
    }

    // Timeline and news part: likes, comments, blog articles and reports.
    private fun timelineAndNews(user: Store.User): MockResponse? {
        route("POST", "like-targets", "*", "*", "likes", "*")?.let { (type, id) ->
            val likes = store.likesOf(type, id)
            if (likes.none { it.sender == user.id }) likes += Store.Like(user.id, System.currentTimeMillis())
            likeEvent(type, id, user, created = true)
            return json(200, likeCountJson(type, id, user))
        }
        route("DELETE", "like-targets", "*", "*", "likes", "*")?.let { (type, id) ->
            store.likesOf(type, id).removeIf { it.sender == user.id }
            likeEvent(type, id, user, created = false)
            return json(200, likeCountJson(type, id, user))
        }
        route("GET", "like-targets", "*")?.let { (type) ->
            return json(200, url.queryParameterValues("ids").filterNotNull().flatMap { it.split(',') }
                .associateWith { likeCountJson(type, it, user) })
        }
        route("GET", "like-targets", "*", "*", "likes")?.let { (type, id) ->
            return page(store.likesOf(type, id).sortedByDescending { it.created }.map {
                mapOf("created" to it.created, "sender" to senderJson(store.users.getValue(it.sender)),
                    "target" to mapOf("id" to id, "typeName" to type))
            })
        }
        route("GET", "comments", "*")?.let { (type) ->
            return json(200, url.queryParameterValues("ids").filterNotNull().flatMap { it.split(',') }.associateWith { id ->
                pageJson(store.comments.filter { it.targetType == type && it.targetId == id }.sortedBy { it.created }.map { commentJson(it, user) })
            })
        }
        route("POST", "comments")?.let {
            val comment = Store.Comment(UUID.randomUUID().toString(), body["targetType"] as? String ?: "timeline-item",
                body["targetId"] as? String ?: return json(400, mapOf("errorStatus" to "BAD_REQUEST")), user.id,
                body["message"] as? String ?: "", System.currentTimeMillis())
            store.comments += comment
            commentEvent("created") { commentJson(comment, it) }
            return json(201, commentJson(comment, user))
        }
        route("DELETE", "comments", "*")?.let { (id) ->
            if (!store.comments.removeIf { it.id == id && it.author == user.id }) return null
            commentEvent("deleted") { id }
            return MockResponse().setResponseCode(204)
        }
        route("GET", "blog", "newsfeed")?.let {
            return page(store.articles.sortedByDescending { it.created }.map { articleJson(it, user) })
        }
        route("GET", "senders", "*", "apps", "*", "*", "articles")?.let { (sender, app) ->
            return page(store.articles.filter { it.senderId == sender && it.appId == app }.sortedByDescending { it.created }.map { articleJson(it, user) })
        }
        route("GET", "senders", "*", "apps", "*", "*", "articles", "*")?.let { (_, _, _, id) ->
            val article = store.articles.firstOrNull { it.id == id } ?: return null
            return json(200, articleJson(article, user) + mapOf("parentPublic" to true, "text" to article.text))
        }
        route("POST", "reports")?.let {
            store.reports += Store.Report(body["targetId"] as? String ?: "", body["targetType"] as? String ?: "",
                body["message"] as? String ?: "", body["anonymous"] == true, user.id)
            return json(201, emptyMap<String, Any>())
        }
        return null
    }

    /** The posts of others that came after [user]'s home timeline last loaded; none before a first load. */
    private fun newPosts(user: Store.User): List<Store.TimelineItem> {
        val since = store.timelineLoaded[user.id] ?: return emptyList()
        return store.timeline.filter { it.author != user.id && it.created > since }
    }

    private fun likeCountJson(type: String, id: String, user: Store.User): Map<String, Any?> = store.likesOf(type, id).let { likes ->
        mapOf("count" to likes.size, "likedBySender" to likes.any { it.sender == user.id })
    }

    /** Tells every user's sockets on /topic/like.<type> of [user]'s like ([created]) or unlike of the target, with its new count. */
    private fun likeEvent(type: String, id: String, user: Store.User, created: Boolean) {
        val content = mapOf("target" to mapOf("id" to id, "typeName" to type), "sender" to senderJson(user),
            "count" to store.likesOf(type, id).size, "created" to created)
        for (other in store.users.keys) {
            Stomp.publish(other, "/topic/like.$type", mapOf("uid" to UUID.randomUUID().toString(), "route" to "like.$type", "content" to content))
        }
    }

    /** Tells every user's sockets on /topic/comment of a comment [event] ("created": the comment as that user sees it; "deleted": its id). */
    private fun commentEvent(event: String, content: (Store.User) -> Any) {
        for (other in store.users.values) {
            Stomp.publish(other.id, "/topic/comment", mapOf("uid" to UUID.randomUUID().toString(), "route" to "comment", "event" to event, "content" to content(other)))
        }
    }

    private fun commentJson(comment: Store.Comment, user: Store.User): Map<String, Any?> = mapOf(
        "id" to comment.id, "author" to senderJson(store.users.getValue(comment.author)), "created" to comment.created,
        "modified" to comment.created, "message" to comment.text, "edited" to false,
        "_permissions" to mapOf("edit" to (comment.author == user.id), "delete" to (comment.author == user.id), "like" to true),
        "target" to mapOf("id" to comment.targetId, "typeName" to comment.targetType)
    )

    private fun articleJson(article: Store.Article, user: Store.User): Map<String, Any?> = mapOf(
        "id" to article.id, "appId" to article.appId, "senderId" to article.senderId, "created" to article.created,
        "modified" to article.created, "publishDate" to article.created, "title" to article.title, "teaserText" to article.teaser,
        "showTeaserWithText" to true, "typeName" to "blog-article", "published" to true,
        "author" to senderJson(store.users.getValue(article.author)), "senderName" to "Acme News",
        "_permissions" to mapOf("like" to true, "comment" to true)
    )

    /** Part "workers": analytics uploads, which carry the user's JWT in x-coyo-token. */
    private fun workers(user: Store.User): MockResponse? {
        route("POST", "analytics", "consumptions", "*")?.let { (kind) ->
            val subject = try {
                io.jsonwebtoken.Jwts.parserBuilder().setSigningKey(KEY).build()
                    .parseClaimsJws(request.getHeader("x-coyo-token").orEmpty()).body.subject
            } catch (e: io.jsonwebtoken.JwtException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
            if (subject != user.id) return json(401, mapOf("errorStatus" to "UNAUTHORIZED"))
            val items = MOSHI.adapter(Any::class.java).fromJson(request.body.clone().readUtf8()) as? List<*>
                ?: return json(400, mapOf("errorStatus" to "BAD_REQUEST"))
            store.consumptions += Triple(user.id, kind, items)
            println("analytics upload stored: ${user.fields["username"]}, $kind, ${items.size} items")
            return MockResponse().setResponseCode(204)
        }
        route("GET", "message-channels", "*", "attachments", "*")?.let { (channelId, id) ->
            store.channels[channelId]?.takeIf { user.id in it.members } ?: return null
            val bytes = store.files[id] ?: return null
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                .setBody(okio.Buffer().write(bytes))
        }
        return null
    }

    private fun createChannel(user: Store.User): MockResponse {
        @Suppress("UNCHECKED_CAST")
        val members = ((body["memberIds"] ?: body["members"] ?: body["userIds"]) as? List<String>).orEmpty()
            .filter { it in store.users } + user.id
        val type = (body["type"] as? String) ?: if (members.size > 2) "GROUP" else "SINGLE"
        if (type == "SINGLE") {
            store.channels.values.firstOrNull { it.type == "SINGLE" && it.members.toSet() == members.toSet() }
                ?.let { return json(200, channelJson(it, user.id)) }
        }
        val channel = Store.Channel(
            UUID.randomUUID().toString(), type, body["name"] as? String ?: "", members.distinct().toMutableList(),
            if (type == "GROUP") mutableSetOf(user.id) else mutableSetOf(), updatedId = store.nextUpdatedId()
        )
        store.channels[channel.id] = channel
        return json(201, channelJson(channel, user.id))
    }

    private fun messages(user: Store.User, channelId: String, minUpdatedId: Long?): MockResponse? {
        val channel = store.channels[channelId]?.takeIf { user.id in it.members } ?: return null
        val list = store.messages.filter { it.channelId == channel.id && (minUpdatedId == null || it.updatedId > minUpdatedId) }
            .sortedByDescending { it.created }
        return page(list.map { messageJson(it) })
    }

    private fun features() = listOf("analytics", "engage_homepages", "voice_messaging", "delete_message",
        "engage-widget-layout-view", "engage-show-widget-layout", "styles_css").associateWith {
        mapOf("name" to it, "available" to (it in setOf("voice_messaging", "delete_message") || it == "analytics" && Backend.Settings.analytics),
            "states" to if (it == "analytics") mapOf("license" to Backend.Settings.analytics, "analytics" to Backend.Settings.analytics) else null)
    }

    private fun userJson(user: Store.User, self: Boolean = false): Map<String, Any?> {
        val f = user.fields
        val name = "${f["firstname"]} ${f["lastname"]}"
        return mapOf(
            "id" to user.id, "displayName" to name,
            "displayNameInitials" to name.split(' ').joinToString("") { it.take(1) },
            "firstname" to f["firstname"], "lastname" to f["lastname"], "typeName" to "user", "email" to f["email"],
            "active" to true, "status" to "ACTIVE", "color" to "#1565C0", "properties" to (f["properties"] ?: emptyMap<String, Any>()),
            "imageUrls" to mapOf("avatar" to f["avatar"], "cover" to f["cover"]), "externalWorkspaceMember" to false,
            "globalPermissions" to f["globalPermissions"], "slug" to f["slug"], "tenant" to store.tenant,
            "termsAcceptance" to if (!self || Backend.Settings.termsAccepted) "ACCEPTED" else "PENDING",
            "updatedId" to (f["updatedId"] ?: 1), "language" to f["language"],
            "isTemporaryPassword" to (self && Backend.Settings.temporaryPassword)
        )
    }

    private fun channelJson(channel: Store.Channel, myId: String): Map<String, Any?> = mapOf(
        "id" to channel.id, "deleted" to false, "updatedId" to channel.updatedId, "name" to channel.name,
        "type" to channel.type,
        "updated" to (store.messages.filter { it.channelId == channel.id }.maxOfOrNull { it.created } ?: 0L),
        "members" to (channel.members + channel.left).mapNotNull { store.users[it] }.map {
            mapOf(
                "user" to userJson(it), "role" to if (it.id in channel.admins) "ADMIN" else "MEMBER", "active" to (it.id in channel.members),
                "deleted" to (it.id !in channel.members), "muted" to (it.id in channel.muted),
                "unreadCount" to if (it.id == myId) store.unreadCount(channel, myId) else 0L
            )
        },
        "lastCreatedMessage" to store.messages.filter { it.channelId == channel.id }.maxByOrNull { it.created }?.let { messageJson(it) }
    )

    private fun messageJson(message: Store.Message): Map<String, Any?> = mapOf(
        "id" to message.id, "channelId" to message.channelId, "created" to message.created,
        "author" to store.users[message.author]?.let { userJson(it) }, "clientMessageId" to message.clientId,
        "data" to mapOf("message" to if (message.deleted) "" else message.text, "deleted" to message.deleted),
        "updatedId" to message.updatedId, "attachments" to if (message.deleted) emptyList() else store.transfers.attachmentsOf(message.id)
    )

    private fun senderJson(user: Store.User): Map<String, Any?> = userJson(user).let {
        mapOf("id" to user.id, "slug" to it["slug"], "created" to 0L, "modified" to 0L, "displayName" to it["displayName"],
            "displayNameInitials" to it["displayNameInitials"], "color" to "#1565C0", "public" to true,
            "imageUrls" to it["imageUrls"], "typeName" to "user", "externalWorkspaceMember" to false)
    }

    private fun timelineJson(item: Store.TimelineItem, user: Store.User): Map<String, Any?> = mapOf(
        "id" to item.id, "author" to senderJson(store.users.getValue(item.author)), "recipients" to emptyList<Any>(),
        "typeName" to "timeline-item", "itemType" to "post", "created" to item.created, "modified" to item.created,
        "data" to mapOf("message" to item.text, "edited" to false), "stickyExpiry" to TimelineEvents.stickyUntil[item.id], "restricted" to false,
        "unread" to (user.id !in item.readBy), "parentPublic" to true,
        "_permissions" to mapOf("like" to true, "comment" to true, "delete" to (item.author == user.id), "edit" to (item.author == user.id)),
        "subscriptionInfo" to mapOf("token" to item.id), // the token the app subscribes to the item's socket events with
        "linkPreviews" to item.linkPreviews, "attachments" to TimelineEvents.attachmentsJson(item)
    )

    /** Tells [member]'s sockets the channel's unread count for them (channelStatusUpdated). */
    private fun publishUnreadCount(channel: Store.Channel, member: String) = Stomp.publish(member, "/user/topic/messaging", mapOf(
        "uid" to UUID.randomUUID().toString(), "route" to "messaging", "event" to "channelStatusUpdated",
        "content" to mapOf("channelId" to channel.id, "unreadCount" to store.unreadCount(channel, member))
    ))

    private fun page(content: List<Any?>): MockResponse = json(200, pageJson(content))

    private fun pageJson(content: List<Any?>): Map<String, Any?> {
        val size = url.queryParameter("_pageSize")?.toIntOrNull()?.takeIf { it > 0 } ?: 20 // timeline: 0 asks for the default
        val number = url.queryParameter("_page")?.toIntOrNull() ?: 0
        // _offset skips that many items more (the news feed asks for page 0 after the items it has).
        val start = number * size + (url.queryParameter("_offset")?.toIntOrNull() ?: 0)
        val slice = content.drop(start).take(size)
        val pages = (content.size + size - 1) / size
        return mapOf(
            "first" to (start == 0), "last" to (start + size >= content.size), "totalPages" to pages,
            "totalElements" to content.size, "numberOfElements" to slice.size, "offset" to start,
            "number" to number, "size" to size, "content" to slice
        )
    }

    private fun bearer() = bearerOf(request)

    private fun sessionCookie() = request.getHeader("Cookie")?.split(';')?.map { it.trim() }
        ?.firstOrNull { it.startsWith("COYOSESSION=") }?.substringAfter('=')

    private fun authenticate(): Store.User? = userOf(store, request)

    private fun formBody(): Map<String, String> {
        if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") != true) {
            return body.mapValues { it.value.toString() }
        }
        return request.body.clone().readUtf8().split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
        }
    }

    companion object {
        /** The path's variables (its segments where [pattern] has "*") when the request has method [m] and [pattern]'s path, else null. */
        fun matchRoute(request: RecordedRequest, path: List<String>, m: String, vararg pattern: String): List<String>? {
            if (m != request.method || pattern.size != path.size) return null
            val vars = ArrayList<String>()
            for ((p, s) in pattern.zip(path)) {
                if (p == "*") vars += s else if (p != s) return null
            }
            return vars
        }

        /** The JSON object a request carries (with [jsonOnly], only when it is sent as JSON), else an empty map. */
        fun bodyOf(request: RecordedRequest, jsonOnly: Boolean = true): Map<String, Any?> {
            if (jsonOnly && request.getHeader("Content-Type")?.startsWith("application/json") != true) return emptyMap()
            val text = request.body.clone().readUtf8()
            if (text.isBlank()) return emptyMap()
            @Suppress("UNCHECKED_CAST")
            return (MOSHI.adapter(Any::class.java).fromJson(text) as? Map<String, Any?>).orEmpty()
        }

        /** The bearer token a request carries, if any. */
        fun bearerOf(request: RecordedRequest) = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()

        /** The user a request stands for: by its bearer token, else by its session cookie. */
        fun userOf(store: Store, request: RecordedRequest): Store.User? {
            bearerOf(request)?.let { token ->
                return store.accessTokens[token]?.let { store.users[it] }
            }
            val session = request.getHeader("Cookie")?.split(';')?.map { it.trim() }
                ?.firstOrNull { it.startsWith("COYOSESSION=") }?.substringAfter('=')
            return session?.let { store.sessions[it] }?.let { store.users[it] }
        }

        val MOSHI: Moshi = Moshi.Builder().build()
        private val KEY = javax.crypto.spec.SecretKeySpec(java.security.SecureRandom().generateSeed(32), "HmacSHA256")

        fun json(code: Int, value: Any?): MockResponse = MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json")
            .setBody(MOSHI.adapter(Any::class.java).serializeNulls().toJson(value))
    }
}
