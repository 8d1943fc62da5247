package app.web

import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * Runs [nextScript] in [webView] once the script evaluated before it has returned, so two page
 * scripts run one after the other.
 */
class ScriptResultCallback(
    private val webView: WebView,
    private val nextScript: String
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        webView.evaluateJavascript(nextScript, null)
    }
}
