package app.navigation

import android.webkit.WebView
import app.chat.storage.SessionPreferences
import app.core.isBlogViewUrl
import app.errors2.ErrorStateHandler
import app.events.EventTrigger
import app.navigation2.UrlNavigator
import com.quaranix.messenger.android.feature.AppNavigator
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

/**
 * Intercepts url responses from the web page and forwards or handles them accordingly
 */
class UrlInterceptor(
    private val sharedPrefsStorage: SessionPreferences,
    private val downloadUrlChecker: PathMatcher,
    private val downloadListener: DownloadHandler,
    private val navigator: AppNavigator,
    private val urlNavigator: UrlNavigator,
    private val errorHandler: ErrorStateHandler,
) {
    private val allowedUrlPattern =
        Pattern.compile("https://${sharedPrefsStorage.domain}/profile/[a-zA-Z0-9\\-]+/(activity|info)")

    val throttleGate = EventTrigger(9)

    /**
     * handle Url, return true if the WebView should not handle the given url.
     * While logged in, the url is handled here: as a blog view, a download, a profile page
     * or by navigating to it. Otherwise false is returned to let the WebView handle it.
     */
    fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
        urlCallBack: (String) -> Unit,
    ) : Boolean {

        if (view == null || url == null) return false

        val containsCurrentDomain = isCurrentDomain(url, sharedPrefsStorage.domain)

        try {
            if (sharedPrefsStorage.isLoggedIn) {

                if (containsCurrentDomain) {
                    when {
                        isBlogViewUrl(url, sharedPrefsStorage.domain) -> {
                            urlCallBack(url)
                        }

                        downloadUrlChecker.isAllowedUrl(url) -> {
                            downloadListener.onDownloadStart(url, null, null, null, 0L)
                        }

                        allowedUrlPattern.matcher(url).matches() && throttleGate.tryTrigger() -> {
                            try {
                                // the user id is the segment after "/profile/"
                                val user = URI.create(url).path
                                    .split('/')[2]

                                navigator.openContactDetailsUnchecked(user)
                            } catch (ex: Exception) {
                                errorHandler.onError(ex)
                            }

                        }
                        else -> {
                            urlNavigator.navigateFromUrl(url)
                        }
                    }
                } else {
                    urlNavigator.navigateFromUrl(url)
                }

                return true

            } else return false
        } catch (ex: Exception) {
            errorHandler.onError(ex)
            return false
        }
    }

    private fun isCurrentDomain(url: String, domain: String): Boolean {
        val uri = try { URI(url) } catch (ex: URISyntaxException) { return false }
        val authority = uri.rawAuthority ?: return false
        val domainHost = domain.substringBefore('/')
        if (domainHost.isEmpty()) return false
        val hostPort = authority.substringAfterLast('@')
        return hostPort.equals(domainHost, ignoreCase = true) ||
            uri.host?.equals(domainHost, ignoreCase = true) == true
    }
}
