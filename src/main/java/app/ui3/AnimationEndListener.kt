package app.ui3

import android.view.animation.Animation

/**
 * Animation listener that only reacts to the end of the animation.
 */
open class AnimationEndListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
