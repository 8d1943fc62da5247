package app.search

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.HeaderItemDecoration
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.search.SearchFilterGroup
import com.quaranix.messenger.android.io.persistence.data.SearchFilter

/**
 * use inflated headView layout to manually decorate Search Filter component in a list of categorised options e.g. "Categories"
 * */
class SearchFiltersPresenter(context: Context, private val adapter: SearchFilterRepository) : HeaderItemDecoration<View>() {
    /**
     * One header view is shared by every group. prepareDecor rewrites its text before it is used
     * for a row.
     */
    private val headerView = SearchFilterGroupHeader(context)

    override fun prepareDecor(child: View, parent: RecyclerView) {
        val pos = parent.getChildAdapterPosition(child)
        // Only CATEGORIES sets text. Any other group keeps whatever text the shared header last
        // had.
        when (adapter.searchFilters[pos].group) { // this will throw IOBE for an empty dataset
            SearchFilterGroup.CATEGORIES -> {
                headerView.setFilterTitle(parent.resources.getString(R.string.search_categories_title))
                headerView.setFilterDescription(parent.resources.getString(R.string.search_categories_subtitle))
            }
            else -> {
            }
        }
    }

    override val decorView: View get() = headerView

    override fun isDecorFor(child: View, parent: RecyclerView): Boolean {
        // return true once per group e.g. for each new category in search list
        val currentPos = parent.getChildAdapterPosition(child)
        if (currentPos == 0) return true // first element requires a header
        // getChildAdapterPosition returns -1 for a child with no adapter position. Then previous
        // and current are both null, the groups compare equal, and no header is drawn.
        val previous = if (currentPos > 0) adapter.searchFilters[currentPos - 1] else null
        val current = if (currentPos >= 0) adapter.searchFilters[currentPos] else null
        return previous?.group != current?.group
    }
}
