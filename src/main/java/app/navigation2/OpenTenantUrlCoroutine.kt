package app.navigation2

import app.core.appendQueryParam
import app.sync.SyncUtils
import kotlinx.coroutines.withContext

class OpenTenantUrlCoroutine(
    private val navigator: UrlNavigator,
    private val tenantUrl: String
) {

    suspend fun run() {
        try {
            // The token request runs on the navigator's IO context, so the network call stays off
            // the caller's thread.
            val response = withContext(navigator.ioContext) {
                navigator.prefs.secureApi.getMagicLinkToken()
            }
            if (response.isSuccessful) {
                val jwtResponse = SyncUtils.unwrapBody(response)
                val token = jwtResponse?.token
                // A null body or token still opens the logged-in URL, with the secret parameter
                // built from a null token.
                val urlWithToken = tenantUrl
                    .appendQueryParam("userId", navigator.userSession.userId())
                    .appendQueryParam("secret", token)
                navigator.urlOpener.openLoggedInUrl(urlWithToken)
            } else {
                navigator.urlOpener.openTenantUrl(tenantUrl)
            }
        } catch (ex: Exception) {
            // fall back to the plain tenant URL and report the failure
            navigator.urlOpener.openTenantUrl(tenantUrl)
            navigator.errorReporter.report(ex)
        }
    }
}
