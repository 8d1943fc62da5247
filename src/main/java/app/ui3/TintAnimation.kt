/*
 * Fades a view's tint between two colour resources with a value animator that blends the two
 * colours channel by channel, turns each frame into a single-colour tint and calls the caller's
 * callback at the end.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Animates the view's tint (the image tint of an ImageView, else the background tint) from one
 * colour resource to another, then runs [onAnimationEnd].
 */
fun View.animateTintChange(
    @ColorRes colorFrom: Int,
    @ColorRes colorTo: Int,
    duration: Long = 130L,
    onAnimationEnd: () -> Unit = {}
) {
    // Resource ids become packed ARGB ints first, because ArgbEvaluator blends colour values, not
    // resource ids.
    val from = ContextCompat.getColor(context, colorFrom)
    val to = ContextCompat.getColor(context, colorTo)
    ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
        this.duration = duration
        addUpdateListener { animator ->
            val tint = ColorStateList.valueOf(animator.animatedValue as Int)
            if (this@animateTintChange is ImageView) imageTintList = tint else backgroundTintList = tint
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This calls the function's onAnimationEnd parameter, since the override's own
                // name needs an Animator; Android also calls it after a cancel.
                onAnimationEnd()
            }
        })
        start()
    }
}
