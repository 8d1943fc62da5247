/*
 * Tracks a show animation on a QuickToBottomVisualizer. At the start it sets state 2 and makes the
 * view visible. At the end it sets state 1 and hides the view, unless the animation was cancelled.
 */
package app.channel.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer

class QuickToBottomShowListener(
    private val visualizer: QuickToBottomVisualizer,
    private val view: View
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        visualizer.state = 1
        // After a cancel, the state is still reset, but the view's visibility is left as it is.
        if (cancelled) return
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animation: Animator) {
        visualizer.state = 2
        // The flag is reset so that a restart after a cancel hides the view again when it ends.
        cancelled = false
        view.visibility = View.VISIBLE
    }
}
