/*
 * Loads a backend page into a WebView with the user's session attached, using one of two paths
 * chosen from stored session data. For a web-context session, the stored cookies are copied into
 * the CookieManager and an engage page is opened. Otherwise a token fetched from the API goes into
 * the URL, and the bare domain loads if no token arrives.
 */
package webview.session

import android.webkit.CookieManager
import android.webkit.WebView
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.io.api.CoyoApiInterface

class WebViewSessionInjector(
  val sharedPrefsStorage: SessionPreferences,
  val cookieManager: CookieManager,
  val coyoApiInterface: CoyoApiInterface
) {

  suspend fun injectSession(webView: WebView) {
    if (sharedPrefsStorage.isWebContext()) {
      // The cookies are set before loadUrl so that the first request already carries them.
      sharedPrefsStorage.cookies.forEach { cookie ->
        cookieManager.setCookie(
          BACKEND_URL_PREFIX + sharedPrefsStorage.domain,
          cookie
        )
      }
      webView.loadUrl("$BACKEND_URL_PREFIX${sharedPrefsStorage.domain}/engage?clientId=${sharedPrefsStorage.clientId}&userId=${sharedPrefsStorage.userId}&backendUrl=$BACKEND_URL_PREFIX${sharedPrefsStorage.domain}")
      return
    }

    val response = coyoApiInterface.getMagicLinkToken()
    val data = response.body()
    // An unsuccessful response, a missing body or a null token all lead to loading the domain root
    // without a session.
    if (response.isSuccessful && data != null && data.token != null) {
      val jwt = data.token
      webView.loadUrl("$BACKEND_URL_PREFIX${sharedPrefsStorage.domain}/engage?userId=${sharedPrefsStorage.userId}&secret=$jwt")
    } else {
      webView.loadUrl("$BACKEND_URL_PREFIX${sharedPrefsStorage.domain}")
    }
  }

  companion object {
    /**
     * Every URL built here uses HTTPS with the domain taken from SessionPreferences.
     */
    private const val BACKEND_URL_PREFIX = "https://"
  }
}
