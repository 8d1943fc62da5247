/*
 * Renders a rich-text widget's HTML in a WebView that takes its setup from the hosting
 * BaseWebFragment. bindItem lets the fragment configure the view and points the fragment's web
 * client and event bridge at this WebView. It registers the bridge for JavaScript, then loads the
 * HTML inside a page styled with the app's colors. URL overrides and onResult results go to
 * urlNavigator, while bridge events go to a WidgetBridgeCallback built with the app navigator.
 */
package app.widget.click

import android.annotation.SuppressLint
import app.chat.storage.SessionPreferences
import app.core.normalizeHexColor
import app.databinding.AdapterItemWidgetRteBinding
import app.feature.password.StringResultListener
import app.image.AvatarImageLoader
import app.intent.IntentHandler
import app.navigation.BaseWebFragment
import app.navigation2.UrlNavigator
import app.repository2.TranslationsProvider
import app.ui.viewholder.ChannelViewHolder
import app.ui3.setWebViewDataDirectory
import app.widgets.WidgetEntry
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import java.lang.ref.WeakReference

class RteWidgetHolder(
    private val binding: AdapterItemWidgetRteBinding,
    private val urlNavigator: UrlNavigator,
    private val navigator: AppNavigator,
    intentHandler: IntentHandler,
    imageLoader: AvatarImageLoader,
    private val translationsRepository: TranslationsProvider,
    private val fragment: BaseWebFragment,
    private val sharedPrefsStorage: SessionPreferences
) :
    ChannelViewHolder(binding.root), StringResultListener {

    @SuppressLint("ResourceType")
    override fun bindItem(widgetEntry: WidgetEntry, position: Int) {
        (binding.webView).apply webView@{
            // Clients and the bridge are wired before the page loads, so links and bridge calls
            // from the loaded content already reach this holder's navigators.
            fragment.configureWebView(this)

            (fragment.webViewClient).apply {
                // The fragment has one client and one bridge, so each bind repoints them at the
                // newest WebView.
                this.webView = this@webView
                this.overrideUrlCallBack = { url -> urlNavigator.navigate(url)}
            }

            this.setWebViewDataDirectory()
            webViewClient = fragment.webViewClient
            webChromeClient = fragment.viewBinding

            (fragment.eventBridge).apply {
                // The bridge holds the WebView only weakly, so it does not keep a recycled view
                // alive.
                webView = WeakReference(this@webView)
                this.callBack = WidgetBridgeCallback(navigator)
                sharedPrefsStorage = fragment.sharedPrefsStorage
            }

            // Page scripts reach the bridge under the name AndroidJavascriptBridge.
            addJavascriptInterface(fragment.eventBridge, "AndroidJavascriptBridge")
            fragment.cookieManager.acceptThirdPartyCookies(this)

            val html = (widgetEntry.settings as WidgetSettings.RTEWidgetSettings).htmlContent

            // Color resources are read as strings so that, after normalizeHexColor, they can go
            // into the CSS for links, video background and body text.
            val actionColor = binding.root.resources.getString(R.color.action_color)
            val textColor = binding.root.resources.getString(R.color.n600)
            val bgColor = binding.root.resources.getString(R.color.n35)
            val link = actionColor.normalizeHexColor()
            val bg = bgColor.normalizeHexColor()
            val text = textColor.normalizeHexColor()

            // With the session domain as the https base URL, relative references such as
            // styles.css resolve against that host; no history URL is given.
            loadDataWithBaseURL(
                "https://${sharedPrefsStorage.domain}/",
                """<html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
        <link rel="stylesheet" href="styles.css">
        <link rel="stylesheet" href="https://fonts.googleapis.com/css?family=Source+Sans+Pro" type="text/css">
    </head>
    <style>
        :root { --link-color: $link; }
 a:visited { color: green !important; }        video { background-color: $bg; }
        body { background-color: white; font-family: Source Sans Pro; font-size: 1em; color: $text; }
    </style>
    <div class="fr-view">$html</div>
    </body>
</html>""",
                "text/html",
                "utf-8",
                null
            )

            binding.scrollView.isNestedScrollingEnabled = false
        }
    }

    override fun onResult(url: String) {
        urlNavigator.navigate(url)
    }
}
