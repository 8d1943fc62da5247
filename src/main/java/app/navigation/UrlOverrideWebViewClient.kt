/*
 * WebViewClient that routes link navigation through UrlInterceptor and tracks load progress per
 * URL. A URL counts as loaded only after both doUpdateVisitedHistory and onPageFinished have
 * reported it, in either order. At that point its state is dropped and any callback stored under
 * that URL runs once. Until overrideUrlCallBack is assigned, no navigation is intercepted.
 */
package app.navigation

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.Logger2

class UrlOverrideWebViewClient(
    private val webViewOverrideUrlDelegate: UrlInterceptor
) : WebViewClient() {

    lateinit var webView: WebView

    lateinit var overrideUrlCallBack: (String) -> Unit

    private val urlStates = mutableMapOf<String, WebViewState>()
    private val pendingCallbacks = mutableMapOf<String, (() -> Unit)>()

    /**
     * Whichever of the two events arrives second fires the callback, and removing the state means
     * a later load of the same URL starts fresh.
     */
    private fun runPendingCallback(url: String) {
        val state = urlStates[url]
        if (state?.urlLoaded == true && state.pageFinished) {
            // The url is in the history and its page has finished loading
            urlStates.remove(url)
            pendingCallbacks[url]?.invoke()
            pendingCallbacks.remove(url)
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        Logger2.log(
            "doUpdateVisitedHistory: $url"
        )
        url ?: return
        val state = urlStates.getOrPut(url) { WebViewState() }
        state.urlLoaded = true

        urlStates[url] = state
        runPendingCallback(url)
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        Logger2.log(
            "onPageFinished: $url"
        )
        val state = urlStates.getOrPut(url) { WebViewState() }
        state.pageFinished = true
        urlStates[url] = state
        runPendingCallback(url)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (::overrideUrlCallBack.isInitialized) {
            // The stored webView field is passed rather than the view argument, so webView must be
            // set along with the callback.
            val intercept = webViewOverrideUrlDelegate.shouldOverrideUrlLoading(webView, request?.url.toString(), overrideUrlCallBack)
            Logger2.log(
                "shouldOverrideUrlLoading: ${request?.url.toString()}"
            )
            return intercept
        }
        // Returning false lets the WebView load the URL itself.
        return false
    }

    /**
     * String overload, deprecated since API 24; it applies the same interception as the
     * request-based one.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (::overrideUrlCallBack.isInitialized) {
            val intercepted = webViewOverrideUrlDelegate.shouldOverrideUrlLoading(webView, url, overrideUrlCallBack)
            Logger2.log(
                "shouldOverrideUrlLoading: $url"
            )
            return intercepted
        }
        return false
    }

    /**
     * Per-URL flags, each set by one of the two callbacks above.
     */
    private data class WebViewState(
        var urlLoaded: Boolean = false,
        var pageFinished: Boolean = false
    )

}
