package app.ui3

import android.webkit.WebView

/**
 * Lets the page's file inputs reach local files and content URIs, which the chrome client's file
 * chooser hands back.
 */
fun WebView.configureForFileUpload() {
    settings.allowFileAccess = true
    settings.allowContentAccess = true
}
