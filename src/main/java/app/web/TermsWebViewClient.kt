/*
 * Drives a terms-acceptance WebView. It watches the page's own PUT requests to the terms accept
 * and decline paths, updates session flags in the view model's preferences and posts the next
 * destination. Every link the page tries to open is sent to the external browser instead.
 */
package app.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.terms.TermsDestination

class TermsWebViewClient(
    private val navigator: AppNavigator,
    private val viewModel: AcceptTermsViewModel
) : WebViewClient() {

    var webView: WebView? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // webView must be assigned before the first page loads, otherwise this throws
        // IllegalStateException.
        checkNotNull(webView) { "You have to set the webView before using this" }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url != null) {
            when {
                url.contains("engage?") -> Unit
                url.contains("home?") -> Unit
            }
        }
    }

    // The WebView calls this on a thread of its own, so the destination is posted to the main thread.
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        request?.url?.path?.let { path ->
            when {
                request.method == "PUT" && path.endsWith("/terms/accept") -> {
                    viewModel.sharedPrefsStorage.hasToAgreeTerms = false
                    viewModel.termsType.postValue(TermsDestination.HOME)
                }
                request.method == "PUT" && path.endsWith("/terms/decline") -> {
                    viewModel.sharedPrefsStorage.isLoggedIn = false
                    viewModel.sharedPrefsStorage.hasToAgreeTerms = false
                    viewModel.termsType.postValue(TermsDestination.ONBOARDING)
                }
            }
        }
        // Returning the default response lets the PUT reach the server unchanged; the flags are
        // already set whether or not it then succeeds.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let(navigator::openUrlInBrowser)
        // Returning true stops the WebView from navigating itself; a null url opens nothing but is
        // still consumed.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.let { navigator.openUrlInBrowser(it.url.toString()) }
        return true
    }
}
