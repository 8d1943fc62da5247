/*
 * Base for fragments that host a WebView. It pulls its collaborators from Koin and applies one
 * fixed set of WebView settings. It also lazily builds a UrlOverrideWebViewClient around a
 * UrlInterceptor, which combines the path matcher, the download handler and the navigators. When
 * the view is destroyed, the interceptor's throttle gate is released before the base teardown
 * runs.
 */
package app.navigation

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.LayoutRes
import app.chat.storage.SessionPreferences
import app.dispatch.FileChooserClient
import app.navigation2.BaseFragment
import app.repository2.RefreshStateHolder
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import webview.session.WebViewSessionInjector

abstract class BaseWebFragment(
    @LayoutRes
    contentLayoutId: Int = 0
) : BaseFragment(contentLayoutId) {

    abstract fun createViewBinding(): FileChooserClient

    val sharedPrefsStorage: SessionPreferences by inject()

    protected open val repository: WebViewSessionInjector by inject()

    open val cookieManager: CookieManager by inject()

    protected open val urlRouter: RefreshStateHolder by inject()

    protected open val urlMatcher: PathMatcher by inject()

    protected open val downloadListener: DownloadHandler by inject()

    open val eventBridge: EventBridge by inject()

    /**
     * Created on first access and wrapped around the single lazily built interceptor, so every use
     * of this client in one fragment shares that interceptor's state.
     */
    val webViewClient: UrlOverrideWebViewClient by lazy {
        UrlOverrideWebViewClient(urlOverrideDelegate)
    }

    private val urlOverrideDelegate: UrlInterceptor by lazy {
        UrlInterceptor(
            sharedPrefsStorage = get(),
            downloadUrlChecker = urlMatcher,
            downloadListener = downloadListener,
            navigator = appNavigator,
            urlNavigator = urlNavigator,
            errorHandler = get()
        )
    }


    /**
     * The user agent is read from stored session preferences, so those should be populated before
     * this runs. Wide viewport with overview mode lets pages lay out to their declared viewport
     * and open zoomed out to fit the width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        webView.apply {
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = false
                userAgentString = sharedPrefsStorage.userAgent
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }
        }
    }

    override fun onDestroyView() {
        // Reading the lazy delegate here builds the interceptor if it was never used, so release
        // always has a gate to act on.
        urlOverrideDelegate.throttleGate.release()
        super.onDestroyView()
    }


    /**
     * Filled once, when the fragment object is constructed, from the subclass's createViewBinding;
     * being a var, it can be replaced later.
     */
    var viewBinding = createViewBinding()

}
