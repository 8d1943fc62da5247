// Part of the server stand-in (see Backend.kt), part "terms": the terms of use a signed-in user has to
// accept, their acceptance, and the magic links that sign the tenant's web pages in for the app's
// WebViews (a one-time secret for the user, handed to the page in its address).
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID

class TermsApi(private val store: Store, private val request: RecordedRequest, private val path: List<String>, private val user: Store.User) {

    fun answer(): MockResponse? {
        val method = request.method
        if (method == "GET" && path == listOf("terms", "suitable")) {
            return Api.json(200, mapOf("id" to "terms-1", "language" to (user.fields["language"] ?: "EN"),
                "title" to "Terms of use", "text" to "Use the intranet kindly.", "url" to null))
        }
        if (method == "PUT" && path == listOf("terms", "accept")) {
            Backend.Settings.termsAccepted = true
            return MockResponse().setResponseCode(204)
        }
        if (method == "PUT" && path == listOf("terms", "decline")) {
            Backend.Settings.termsAccepted = false
            return MockResponse().setResponseCode(204)
        }
        if (method == "GET" && path == listOf("magic-link")) {
            val secret = UUID.randomUUID().toString()
            store.magicLinks[secret] = user.id
            return Api.json(200, mapOf("token" to secret))
        }
        return null
    }
}
