package app.ui3

import android.content.Context

/**
 * Width of the screen in pixels.
 */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()
