/*
 * Function object that jumps a RecyclerView to its first item without smooth scrolling.
 */
package app.communities

import androidx.recyclerview.widget.RecyclerView

object ScrollToTopAction : (RecyclerView) -> Unit {
  override fun invoke(recyclerView: RecyclerView) {
    recyclerView.scrollToPosition(0)
  }
}
