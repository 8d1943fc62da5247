/*
 * Sends a footer row's click to the adapter's show-all listener.
 */
package globalsearch

import android.view.View
import app.moreoptions.ui.MoreOptionViewHolder
import app.search.model.SearchResult

class FooterClickListener(
    val adapter: GlobalSearchAdapter,
    val holder: MoreOptionViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Reads the holder's current item at click time, and the cast requires that item to be a
        // footer.
        adapter.onClickShowAll.onShowAllClick(holder.uiModel as SearchResult.Footer)
    }
}
