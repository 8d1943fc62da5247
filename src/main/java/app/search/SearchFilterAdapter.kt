/*
 * Shows one RecyclerView row per entry of searchFilters, each with a name label and a remove icon.
 * Each row inflates the selected-filter layout. Binding looks up both views by id, gives the
 * remove icon an ActionClickListener2 built from this adapter and the row's holder, and sets the
 * label. The two default filter ids get localized labels instead of their stored names.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ActionClickListener2
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.FilterDefaultIds
import com.quaranix.messenger.android.io.persistence.data.SearchFilter

class SearchFilterAdapter(
            val onSearchFiltersItemClick: SearchCallbacks
) : RecyclerView.Adapter<SearchFilterAdapter.SelectedFilterViewHolder>() {

    /**
     * Replacing this list does not notify the adapter by itself.
     */
    var searchFilters = arrayListOf<SearchFilter>()

    override fun getItemCount(): Int = searchFilters.size

    override fun onBindViewHolder(holderSelected: SelectedFilterViewHolder, position: Int)
            = with(holderSelected) {
        val item = searchFilters[position]

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        rootView.findViewById<ImageView>(R.id.removeFilter)
                .setOnClickListener(ActionClickListener2(this@SearchFilterAdapter, holderSelected))
        val filterName = rootView.findViewById<TextView>(R.id.filterName)
        // ALL and NA entries show localized strings, since the fetcher stores them with an empty
        // name. Every other entry shows its own name.
        filterName.setText(
                when (item.id) {
                    FilterDefaultIds.ALL.name -> filterName.context.getString(R.string.shared_all)
                    FilterDefaultIds.NA.name -> filterName.context.getString(R.string.shared_na)
                    else -> item.name
                })
        // The with block must end in Unit so the expression body matches the override's return
        // type.
        Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = SelectedFilterViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_selected_search_filters, parent, false))

    inner class SelectedFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
    }
}
