// Part of the server stand-in (see Backend.kt), part "groups": an admin sets a group channel's name
// and members in one PUT, and gives a member the admin or member role.
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class GroupsApi(
    private val store: Store,
    private val request: RecordedRequest,
    private val path: List<String>,
    private val user: Store.User,
    private val channelJson: (Store.Channel) -> Map<String, Any?>
) {
    private val body: Map<String, Any?> by lazy { Api.bodyOf(request) }

    private fun route(m: String, vararg pattern: String) = Api.matchRoute(request, path, m, *pattern)

    fun answer(): MockResponse? {
        route("PUT", "message-channels", "*")?.let { (id) ->
            val channel = store.channels[id]?.takeIf { user.id in it.members } ?: return null
            val ids = (body["memberIds"] as? List<*>)?.map { it.toString() }?.filter { it in store.users } ?: return null
            if (ids.toSet() != channel.members.toSet() && user.id !in channel.admins) return Api.json(403, mapOf("errorStatus" to "FORBIDDEN"))
            channel.name = body["name"] as? String ?: channel.name
            channel.left += channel.members - ids.toSet()
            channel.left -= ids.toSet()
            channel.members.retainAll(ids)
            channel.members += ids.filter { it !in channel.members }
            channel.admins.retainAll(channel.members.toSet())
            channel.updatedId = store.nextUpdatedId()
            return Api.json(200, channelJson(channel))
        }
        route("PUT", "message-channels", "*", "members", "*")?.let { (id, member) ->
            val channel = store.channels[id]?.takeIf { user.id in it.members } ?: return null
            if (user.id !in channel.admins) return Api.json(403, mapOf("errorStatus" to "FORBIDDEN"))
            if (member !in channel.members) return Api.json(404, mapOf("errorStatus" to "NOT_FOUND"))
            when (body["role"]) {
                "ADMIN" -> channel.admins += member
                "MEMBER" -> channel.admins -= member
                else -> return Api.json(400, mapOf("errorStatus" to "BAD_REQUEST"))
            }
            channel.updatedId = store.nextUpdatedId()
            return Api.json(200, channelJson(channel))
        }
        return null
    }
}
