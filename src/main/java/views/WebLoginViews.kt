package views

import android.app.Activity
import android.webkit.WebView
import app.json.WebLoginViewImpl

/**
 * Creates the login WebView for the activity, makes it the activity's content and sets it up.
 */
fun WebLoginViewImpl.attachActivityView(activity: Activity) {
    val webView = WebView(activity)
    activity.setContentView(webView)
    attach(webView)
}
