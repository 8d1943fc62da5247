package app.ui3

import android.graphics.drawable.GradientDrawable

/**
 * A message bubble background: a rectangle whose four corners (top-left, top-right, bottom-right,
 * bottom-left) have their own radius in pixels.
 */
class BubbleDrawable(
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
) : GradientDrawable() {

    init {
        cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }
}
