/*
 * Only the three callbacks that can change whether the adapter has items are overridden. Range
 * changes and moves keep the item count, so they fall back to the base class's empty handlers.
 */
package ui

import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState

/**
 * Recomputes the list's empty state whenever its adapter's items change.
 */
class AdapterStateObserver(
    private val recyclerView: RecyclerViewSupportingEmptyState
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        recyclerView.updateStateFromAdapter()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        recyclerView.updateStateFromAdapter()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        recyclerView.updateStateFromAdapter()
    }
}
