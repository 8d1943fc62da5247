package app.home.contacts

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.ColleagueSuggestion

/**
 * Swipe handling of the "new colleagues" row: a colleague swiped up or down is handed to
 * [onSwiped] (which adds it to the contacts); dragging is not supported.
 */
class ColleagueTouchCallback(private val onSwiped: (ColleagueSuggestion) -> Unit) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP or ItemTouchHelper.DOWN) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        @Suppress("UNCHECKED_CAST")
        val adapter = viewHolder.bindingAdapter as? androidx.paging.PagedListAdapter<ColleagueSuggestion, *> ?: return
        adapter.currentList?.get(position)?.let(onSwiped)
    }
}
