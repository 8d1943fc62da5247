package app.navigation

import android.webkit.WebView

/**
 * Posted to a WebView to run a bridge script there on the main thread; [kind] tells the caller
 * apart (0 the delayed handshake, 1 the handshake answering the page's ready event).
 */
class TimelineLongClickListener(
    private val script: String,
    private val webView: WebView,
    private val kind: Int
) : Runnable {

    override fun run() {
        webView.evaluateJavascript(script, null)
    }
}
