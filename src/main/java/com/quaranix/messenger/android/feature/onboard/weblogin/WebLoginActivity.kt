/*
 * Shows the web login page in an injected WebView holder and follows the view model's screen
 * state. The page loaded is either the URL passed in the intent or the default login page of the
 * stored domain. The passed URL is used only if it is HTTPS on that same domain.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import common.ui.activity.BaseActivity
import android.net.Uri
import android.os.Bundle
import androidx.core.widget.ContentLoadingProgressBar
import app.json.WebLoginViewImpl
import app.json.WebLoginWebViewClient
import app.feature.channel.ViewDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chat.storage.SessionPreferences
import views.attachActivityView

class WebLoginActivity : BaseActivity() {

    val viewModel by viewModel<WebLoginViewModel>()

    val sharedPrefs by inject<SessionPreferences>()

    val webViewHolder by inject<WebLoginViewImpl>()

    val sessionStore by inject<WebLoginWebViewClient>()

    val loginTracker by inject<LoginEventBridge>()

    /** The progress indicator over the WebView while the login runs. */
    val signWebLogin: ContentLoadingProgressBar
        get() = webViewHolder.progressIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webViewHolder.attachActivityView(this)
        val webView = webViewHolder.webView

        val defaultLoginUrl = "https://${viewModel.sharedPrefsStorage.domain}/f/login"
        val loginUrl = intent.getStringExtra(EXTRA_LOGIN_URL)
            ?.takeIf { isOnLoginDomain(it, defaultLoginUrl) }
            ?: defaultLoginUrl
        webView.loadUrl(loginUrl)
        viewModel.distinctScreenTransition.observe(this, ViewDataObserver(this))
    }

    fun isOnLoginDomain(url: String, baseUrl: String): Boolean {
        val uri = Uri.parse(url)
        // If the base URL has no authority, every URL is rejected. Host comparison ignores case.
        val baseAuthority = Uri.parse(baseUrl).authority ?: return false
        return uri.scheme.equals("https", ignoreCase = true) &&
            uri.authority.equals(baseAuthority, ignoreCase = true)
    }

    companion object {
        const val EXTRA_LOGIN_URL = "extra_login_url"
    }
}
