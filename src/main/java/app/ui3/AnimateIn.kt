package app.ui3

import android.view.View

/**
 * Shows the view by scaling and fading it in from nothing, after [startDelay] milliseconds.
 */
fun View.animateIn(startDelay: Long = 0) {
    scaleX = 0f
    scaleY = 0f
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .scaleX(1f)
        .scaleY(1f)
        .alpha(1f)
        .setStartDelay(startDelay)
        .start()
}
