/*
 * Forwards a tap on a footer row to the adapter's show-all callback with the holder's current
 * model. The constructor used sets the mode: adapter-first casts the model to SearchResult.Footer
 * and throws ClassCastException on any other model, while holder-first checks the type and ignores
 * other models.
 */
package globalsearch

import android.view.View
import app.moreoptions.ui.UiModelViewHolder
import app.search.model.SearchResult

class ClickListener : View.OnClickListener {

    /**
     * 0 from the adapter-first constructor, 1 from holder-first; onClick treats any value other
     * than 0 like 1.
     */
    private val kind: Int

    private val adapter: GlobalSearchAdapter2

    private val holder: UiModelViewHolder

    constructor(
        adapter: GlobalSearchAdapter2,
        holder: UiModelViewHolder
    ) {
        this.kind = 0
        this.adapter = adapter
        this.holder = holder
    }

    constructor(
        holder: UiModelViewHolder,
        adapter: GlobalSearchAdapter2
    ) {
        this.kind = 1
        this.holder = holder
        this.adapter = adapter
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                adapter
                    .onClickShowAll
                    .onShowAllClick(
                        holder.uiModel as SearchResult.Footer
                    )
            }
            else -> {
                val holder = holder
                val adapter = adapter
                val item = holder.uiModel
                if (item is SearchResult.Footer) {
                    adapter.onClickShowAll.onShowAllClick(item)
                }
            }
        }
    }
}
