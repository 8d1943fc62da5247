/*
 * Stateless callback that jumps the given list, unanimated, to its first item.
 */
package app.timeline

import androidx.recyclerview.widget.RecyclerView

internal object ScrollToTopOnAnimationFinished : (RecyclerView) -> Unit {
    override fun invoke(list: RecyclerView) {
        list.scrollToPosition(0)
    }
}
