/*
 * Jumps a RecyclerView to its first item at once, without smooth scrolling.
 */
package channellist

import androidx.recyclerview.widget.RecyclerView

object ScrollToTopAction : (RecyclerView) -> Unit {

    override fun invoke(view: RecyclerView) {
        view.scrollToPosition(0)
    }

}
