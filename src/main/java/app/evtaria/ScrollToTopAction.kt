/*
 * Function object that scrolls any RecyclerView back to its first item.
 */
package app.evtaria

import androidx.recyclerview.widget.RecyclerView

object ScrollToTopAction : (RecyclerView) -> Unit {
    override fun invoke(recycler: RecyclerView) {
        recycler.scrollToPosition(0)
    }
}
