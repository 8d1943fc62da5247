/*
 * Base row holder, where subclasses render a SearchResult in bind and usually record it in
 * uiModel.
 */
package app.moreoptions.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.search.model.SearchResult

abstract class UiModelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    var uiModel: SearchResult? = null

    abstract fun bind(uiModel: SearchResult)
}
