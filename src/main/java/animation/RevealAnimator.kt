package animation

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils

/**
 * Circular reveal of a view: a circle centred on ([centerX], [centerY]) whose radius goes from
 * [startRadius] to [endRadius].
 */
object RevealAnimator {
    fun create(view: View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float): Animator =
        ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)
}
