// Part of the server stand-in (see Backend.kt), part "profile": the profile field groups that the
// tenant defines, and the own profile's edits (name, email, profile fields, avatar and cover),
// written into the user's record in the store.
package stubs.server

import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class ProfileApi(
    private val store: Store,
    private val request: RecordedRequest,
    private val url: HttpUrl,
    private val path: List<String>,
    private val user: Store.User,
    private val userJson: (Store.User) -> Map<String, Any?>
) {
    private val body: Map<String, Any?> by lazy { Api.bodyOf(request) }

    private fun route(m: String, vararg pattern: String) = Api.matchRoute(request, path, m, *pattern)

    /** Only a user may change the own profile, and only with the MANAGE_USER permission. */
    private fun mayEdit(id: String) = id == user.id && "MANAGE_USER" in (user.fields["globalPermissions"] as? List<*>).orEmpty()

    private fun changed(): MockResponse {
        user.fields["updatedId"] = store.nextUpdatedId()
        return Api.json(200, userJson(user))
    }

    fun answer(): MockResponse? {
        route("GET", "users", "profile", "groups")?.let { return Api.json(200, store.profileGroups) }
        route("PUT", "users", "*", "name")?.let { (id) ->
            if (!mayEdit(id)) return Api.json(403, mapOf("errorStatus" to "FORBIDDEN"))
            user.fields["firstname"] = body["firstName"]
            user.fields["lastname"] = body["lastName"]
            return changed()
        }
        route("POST", "users", "*", "email")?.let { (id) ->
            if (!mayEdit(id)) return Api.json(403, mapOf("errorStatus" to "FORBIDDEN"))
            user.fields["email"] = body["email"]
            return changed()
        }
        route("POST", "users", "*", "profile", "fields")?.let { (id) ->
            if (!mayEdit(id)) return Api.json(403, mapOf("errorStatus" to "FORBIDDEN"))
            @Suppress("UNCHECKED_CAST")
            val properties = (user.fields["properties"] as? Map<String, Any?>).orEmpty().toMutableMap()
            properties.putAll(body)
            user.fields["properties"] = properties
            return changed()
        }
        route("POST", "senders", "*", "images", "*")?.let { (id, type) ->
            if (!mayEdit(id) || type !in setOf("avatar", "cover")) return Api.json(403, mapOf("errorStatus" to "FORBIDDEN"))
            val bytes = request.body.clone().readByteArray()
            val fileId = java.util.UUID.randomUUID().toString()
            store.files[fileId] = bytes
            val imageUrl = "/web/senders/$id/images/$type/$fileId"
            user.fields[type] = imageUrl
            changed()
            return Api.json(200, mapOf(type to imageUrl))
        }
        route("DELETE", "senders", "*", "images", "*")?.let { (id, type) ->
            if (!mayEdit(id) || type !in setOf("avatar", "cover")) return Api.json(403, mapOf("errorStatus" to "FORBIDDEN"))
            user.fields.remove(type)
            changed()
            return MockResponse().setResponseCode(204)
        }
        return null
    }
}
