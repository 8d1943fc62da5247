package app.core

import android.content.Context

/**
 * Context-receiver form of dpToPxInt, e.g. context.dpToPxInt(5) (system display density).
 */
@JvmName("contextDpToPxInt")
fun Context.dpToPxInt(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
