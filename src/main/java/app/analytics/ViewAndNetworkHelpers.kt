@file:JvmName("QualifierFactoryKt")

package app.analytics

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/*
 * The app's own helpers of app/analytics/QualifierFactory.kt, which stays out of the build: its
 * other part copies library internals that no served version has (Koin 3.0's
 * BeanDefinition.setIsViewModel property map, a measurement-internal ByteString in escapeBytes).
 */

/**
 * Searches direct children only and returns the first TextView whose text matches.
 * TextUtils.equals treats two nulls as equal.
 */
fun Toolbar.findToolbarTextView(text: CharSequence?): TextView? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView && TextUtils.equals(child.text, text)) {
            return child
        }
    }
    return null
}

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo

    // Falls back to every network when the active one is missing or not connected.
    return activeNetwork?.isConnected == true ||
        connectivityManager.allNetworkInfo?.any { it.isConnected } == true
}

fun View.setBackgroundColorRes(id: Int) {
    context.resources.getColor(id).let(::setBackgroundColor)
}

fun View.setBackgroundDrawableCompat(drawable: Drawable?) {
    setBackgroundDrawable(drawable)
}
