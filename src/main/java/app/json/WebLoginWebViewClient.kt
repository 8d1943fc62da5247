package app.json

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity

/**
 * WebViewClient of the web login: only the tenant's own https pages stay inside the WebView, where
 * the login page's JavaScript can report back through the bridge; every other address (an identity
 * provider's page, the app's sign-on callback) opens outside, in the browser or the app that takes it.
 */
class WebLoginWebViewClient(private val activity: WebLoginActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverrideUrlLoading(view, request.url.toString())

    // Devices below N ask with the address alone.
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The screen's own check of the first address it loads.
        if (activity.isOnLoginDomain(url, "https://${activity.sharedPrefs.domain}/")) return false
        activity.cache.openUrlInBrowser(url)
        return true
    }
}
