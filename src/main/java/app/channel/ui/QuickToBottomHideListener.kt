/*
 * Updates a QuickToBottomVisualizer's state during a hide animation. While the animation runs, the
 * state is 3 and the view is made visible, and the state becomes 1 once it ends.
 */
package app.channel.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer

class QuickToBottomHideListener(
    private val visualizer: QuickToBottomVisualizer,
    private val view: View
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        visualizer.state = 1
    }

    override fun onAnimationStart(animator: Animator) {
        visualizer.state = 3
        view.visibility = View.VISIBLE
    }
}
