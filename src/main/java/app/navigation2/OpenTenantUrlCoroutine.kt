/*
 * Opens a tenant URL in a custom tab, first fetching a magic-link token on the IO context and
 * appending the user id and that token as query parameters. An unsuccessful response opens the
 * plain URL without reporting anything, while an exception opens the plain URL and is passed to
 * the error handler.
 */
package app.navigation2

import app.core.appendQueryParam
import app.sync.unwrapBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.component.get

class OpenTenantUrlCoroutine(
    private val navigator: UrlNavigator,
    private val tenantUrl: String
) {

    suspend fun run() {
        try {
            val response = withContext(navigator.ioContext) {
                navigator.get<CoyoApiInterface>().getMagicLinkToken()
            }
            if (response.isSuccessful) {
                val jwtResponse = response.unwrapBody()
                val token = jwtResponse?.token
                val urlWithToken = tenantUrl
                    .appendQueryParam("userId", navigator.prefs.userId)
                    .appendQueryParam("secret", token)
                navigator.navigator.openUrlInCustomTab(urlWithToken)
            } else {
                navigator.navigator.openUrlInCustomTab(tenantUrl)
            }
        } catch (ex: CancellationException) {
            // Rethrown so that cancellation stops the coroutine instead of opening the tab and
            // being reported as an error.
            throw ex
        } catch (ex: Exception) {
            // fall back to the plain tenant URL and report the failure
            navigator.navigator.openUrlInCustomTab(tenantUrl)
            navigator.errorHandler.onError(ex)
        }
    }
}
