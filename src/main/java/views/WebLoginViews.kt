package views

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.json.WebLoginViewImpl

/**
 * Creates the login WebView for the activity, with an overlay and progress indicator over it,
 * makes them the activity's content and sets the WebView up.
 */
fun WebLoginViewImpl.attachActivityView(activity: Activity) {
    val webView = WebView(activity)
    val overlay = FrameLayout(activity).apply {
        setBackgroundColor(Color.WHITE)
        visibility = View.GONE
    }
    val progress = ContentLoadingProgressBar(activity)
    overlay.addView(
        progress,
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
    )
    val root = FrameLayout(activity)
    root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    root.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    activity.setContentView(root)
    webViewOverlay = overlay
    progressIndicator = progress
    attach(webView)
}
