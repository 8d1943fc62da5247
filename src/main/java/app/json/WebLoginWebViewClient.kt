package app.json

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.AppNavigator

/**
 * WebViewClient of the web login: only the tenant's own https pages stay inside the WebView, where
 * the login page's JavaScript can report back through the bridge; every other address (an identity
 * provider's page, the app's sign-on callback) opens outside, in the browser or the app that takes it.
 */
class WebLoginWebViewClient(
    private val navigator: AppNavigator,
    private val sharedPrefs: SessionPreferences
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverrideUrlLoading(view, request.url.toString())

    // Devices below N ask with the address alone.
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme.equals("https", ignoreCase = true) && uri.authority.equals(sharedPrefs.domain, ignoreCase = true)) return false
        navigator.openUrlInBrowser(url)
        return true
    }
}
