package app.json

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient of the web login: every page of the login flow, the identity provider's included,
 * stays inside the WebView, so the login page's JavaScript can report back through the bridge.
 */
class WebLoginWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}
