package feature.timeline.post

import android.view.MotionEvent
import android.view.View
import app.teaser.TeaserSlideViewHolder

/**
 * Touch listener of a teaser slide: while a finger is on the slide the carousel does not move on
 * by itself; lifting or cancelling the touch lets it move again. The touch is not consumed, so the
 * slide still receives its click.
 */
class SlideTouchListener(private val holder: TeaserSlideViewHolder) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> holder.scrollingAllowedHandler(false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> holder.scrollingAllowedHandler(true)
        }
        return false
    }
}
