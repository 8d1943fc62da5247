/*
 * Function object that scrolls a given RecyclerView to position 0.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView

object ScrollToTopAction : (RecyclerView) -> Unit {
    override fun invoke(view: RecyclerView) {
        view.scrollToPosition(0)
    }
}
