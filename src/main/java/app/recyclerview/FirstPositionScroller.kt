package app.recyclerview

import android.view.View
import androidx.paging.PagedList
import com.quaranix.messenger.android.ui.recyclerview.ScrollAction

/**
 * Scrolls the binder's RecyclerView to its first position once [list] is shown, then clears the
 * pending scroll.
 */
class FirstPositionScroller(
    private val list: PagedList<*>,
    private val binder: LiveDataBinder
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (list.isNotEmpty()) {
            binder.recyclerView.scrollToPosition(0)
        }
        binder.scrollAction = ScrollAction.INACTIVE
    }
}
