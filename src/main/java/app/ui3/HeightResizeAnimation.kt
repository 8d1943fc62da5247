package app.ui3

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates the height of view from fromHeight to toHeight, keeping its width at width;
 * currentHeight is the height the view has when the animation is set up.
 */
class HeightResizeAnimation(
    private val view: View,
    private val fromHeight: Int,
    private val currentHeight: Int,
    private val width: Int,
    private val toHeight: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val params = view.layoutParams ?: return
        params.height = (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
        params.width = width
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
