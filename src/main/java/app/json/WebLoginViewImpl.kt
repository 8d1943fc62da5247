package app.json

import android.annotation.SuppressLint
import android.view.View
import android.webkit.CookieManager
import androidx.core.widget.ContentLoadingProgressBar
import android.webkit.WebView
import com.quaranix.messenger.android.feature.onboard.weblogin.LoginEventBridge

/**
 * Holds the WebView of the web login screen: JavaScript and DOM storage on, the login client, and
 * the login event bridge that the page's script posts its events to.
 */
class WebLoginViewImpl(
    private val webViewClient: WebLoginWebViewClient,
    private val loginEventBridge: LoginEventBridge
) {

    lateinit var webView: WebView

    /** Covers the WebView while the login is in progress. */
    lateinit var webViewOverlay: View

    /** The progress indicator shown on the overlay. */
    lateinit var progressIndicator: ContentLoadingProgressBar

    @SuppressLint("SetJavaScriptEnabled")
    fun attach(webView: WebView) {
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptCookie(true)
        webView.webViewClient = webViewClient
        webView.addJavascriptInterface(loginEventBridge, "AndroidJavascriptBridge")
    }
}
