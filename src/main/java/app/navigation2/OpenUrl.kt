package app.navigation2

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the URL in the app that handles it, usually the browser, in a task of its own.
 */
fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

@JvmName("openUrlIn")
fun openUrl(context: Context, url: String) = context.openUrl(url)
