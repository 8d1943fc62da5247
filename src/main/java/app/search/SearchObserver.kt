/*
 * One observer class serves three LiveData streams of the search screen, choosing its action by
 * kind and casting the untyped value to what that stream carries. A null value submits no results,
 * leaves no filters, or shows no message.
 */
package app.search

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.quaranix.messenger.android.io.persistence.data.SearchFilter

/**
 * Observers of the search screen: [kind] 0 shows the results, 1 the selected filters, 2 shows a
 * message.
 */
class SearchObserver(private val fragment: SearchFragment, private val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.searchAdapter.submitList(value as PagedList<SearchableItem>?)
            1 -> fragment.filterAdapter.apply {
                // Cleared first, so a null list empties the filters instead of keeping the old
                // ones; the full notify then redraws every row.
                searchFilters.clear()
                (value as List<SearchFilter>?)?.let { searchFilters.addAll(it) }
                notifyDataSetChanged()
            }
            else -> (value as String?)?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
    }
}
