/*
 * Runnable that shows or hides the initial screen's subtitle. It resets the alpha to zero before
 * animating to full opacity, so each run replays the fade.
 */
package app.feature.channel

import app.ui3.toVisibility

internal class TextFadeInUpdater(
    private val fragment: OnBoardingInitialFragment,
    private val visible: Boolean
) : Runnable {
    override fun run() {
        val textView = fragment.binding.subtitle
        textView.alpha = 0.0f
        textView.visibility = visible.toVisibility()
        textView.animate().alpha(1f)
    }
}
