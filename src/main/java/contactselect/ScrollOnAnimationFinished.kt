/*
 * Callback that scrolls a RecyclerView to a fixed position, but only while the fragment's selected
 * strip has at least one item.
 */
package contactselect

import androidx.recyclerview.widget.RecyclerView

class ScrollOnAnimationFinished(val fragment: BaseManageGroupChannelFragment, val position: Int) : (RecyclerView) -> Unit {
    override operator fun invoke(it: RecyclerView) {
        if (fragment.selectedAdapter.itemCount > 0) {
            it.scrollToPosition(position)
        }
    }
}
