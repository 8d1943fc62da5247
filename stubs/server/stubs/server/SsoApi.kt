// Part of the server stand-in (see Backend.kt), part "sso": the tenant's single sign-on providers and
// the provider's login page. A person who signs in there is sent back to the app's callback
// (engage://sso) with an authorization code, which the OAuth token endpoint exchanges for tokens.
// Also the tenant's web entry page (engage) that a magic link's secret signs in (see TermsApi).
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder
import java.util.UUID

class SsoApi(private val store: Store, private val request: RecordedRequest, private val path: List<String>) {

    fun answer(): MockResponse? {
        if (request.method == "GET" && path == listOf("authentication", "providers")) {
            return Api.json(200, store.authProviders)
        }
        if (request.method == "POST" && path.size == 2 && path[0] == "auth" && store.authProviders.any { it["slug"] == path[1] }) {
            val form = request.body.clone().readUtf8().split('&').filter { '=' in it }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val user = store.userByLogin(form["username"].orEmpty())?.takeIf { it.password == form["password"] }
                ?: return redirect("engage://sso?success=false&errorCode=SSO_LOGIN_DENIED")
            val code = UUID.randomUUID().toString()
            store.sessions[code] = user.id
            return redirect("engage://sso?success=true&authorization_code=$code")
        }
        if (request.method == "GET" && path == listOf("engage")) {
            val url = request.requestUrl!!
            // Without a secret the page is for a session the browser already has (its cookie).
            if (url.queryParameter("secret") == null) {
                return if (Api.userOf(store, request) == null) Api.json(401, mapOf("errorStatus" to "UNAUTHORIZED"))
                else MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html").setBody("<html><body>Intranet</body></html>")
            }
            val userId = store.magicLinks.remove(url.queryParameter("secret").orEmpty())
                ?.takeIf { it == url.queryParameter("userId") } ?: return Api.json(401, mapOf("errorStatus" to "UNAUTHORIZED"))
            val session = UUID.randomUUID().toString()
            store.sessions[session] = userId
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html")
                .addHeader("Set-Cookie", "COYOSESSION=$session; Path=/; Secure; HttpOnly").setBody("<html><body>Intranet</body></html>")
        }
        return null
    }

    private fun redirect(location: String) = MockResponse().setResponseCode(302).setHeader("Location", location)
}
