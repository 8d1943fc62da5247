/*
 * Shows the terms of use in a WebView and connects it to an injected page client, a JavaScript
 * bridge and a view model. In onCreate the view model's LiveData is observed first. The WebView is
 * then configured, and the bridge gets its WebView reference and preferences before it is
 * registered with the page. The view model's onCreate runs last and receives the fully wired
 * WebView.
 */
package com.quaranix.messenger.android.feature.terms

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import common.ui.activity.BaseActivity
import app.navigation.HandshakeBridge
import com.quaranix.esa.engage.android.R
import app.observer.ViewClickHandler
import app.sync.observeUntilChanged
import app.logging.Logger2 as Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import app.chat.storage.SessionPreferences
import app.web.AcceptTermsObserver
import app.web.AcceptTermsViewModel
import app.web.TermsWebViewClient
import java.lang.ref.WeakReference
import app.ui3.setWebViewDataDirectory

class AcceptTermsActivity : BaseActivity() {

    /**
     * Koin's inject gives a lazy holder, so each dependency is resolved on its first .value
     * access.
     */
    private val appConfig = inject<SessionPreferences>()
    @get:JvmName("termsViewModelValue")
    val termsViewModel: AcceptTermsViewModel by viewModel()
    private val webViewClient = inject<TermsWebViewClient>()
    private val jsBridge = inject<HandshakeBridge>()

    override fun onBackPressed() {
        // Back finishes the screen only when isSystemWideTermsRequired is true; otherwise the
        // press is ignored and super is never called.
        when (getTermsViewModel().isSystemWideTermsRequired) {
            true -> finish()
            else -> return
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_use)

        // A missing extras bundle or a missing key counts as false, so termsType is observed by
        // default.
        val termsTypeOnly = intent.extras?.getBoolean("show_only_terms") ?: false
        if (!termsTypeOnly) {
            // The observers are told apart by the integer passed in: 0 for termsType, 1 for
            // termsResponse and 2 for bridge readiness.
            getTermsViewModel().termsType.observe(this, AcceptTermsObserver(this, 0))
        }
        getTermsViewModel().termsResponse.observe(this, AcceptTermsObserver(this, 1))

        // Bind views
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ViewClickHandler(this))

        val webView = findViewById<WebView>(R.id.webViewTermsOfUse).apply {
            setWebViewDataDirectory()
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.allowFileAccess = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = false
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // The user agent comes from session preferences rather than the WebView default.
            settings.userAgentString = appConfig.value.userAgent
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Logger.log(consoleMessage?.message())
                    return super.onConsoleMessage(consoleMessage)
                }
            }
            // The injected client gets a back-reference to this WebView before it is installed as
            // its client.
            webViewClient = this@AcceptTermsActivity.webViewClient.value.also { it.webView = this }
        }

        // The same view is looked up by id again. Holding it weakly keeps the bridge from keeping
        // the WebView alive.
        jsBridge.value.webView = WeakReference(findViewById<WebView>(R.id.webViewTermsOfUse))
        jsBridge.value.sharedPrefsStorage = appConfig.value
        findViewById<WebView>(R.id.webViewTermsOfUse).addJavascriptInterface(jsBridge.value, "AndroidJavascriptBridge")
        // Readiness is watched only after the bridge has been given its WebView and preferences
        // and has been registered.
        jsBridge.value.readyState.observeUntilChanged(true, AcceptTermsObserver(this, 2))
        getTermsViewModel().onCreate(webView)
    }

    fun getTermsViewModel(): AcceptTermsViewModel {
        return termsViewModel
    }

    companion object {

        const val NO_FLAGS = 0
    }

}
