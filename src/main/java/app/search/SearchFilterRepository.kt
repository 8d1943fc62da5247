/*
 * Adapter that shows search filters one row each, with a display name, a selection colour, a check
 * icon and a background that rounds off the last row of each group. The list lives in a public
 * mutable field that callers replace or edit. The selection helpers change flags on its items and
 * then redraw everything with notifyDataSetChanged. A group is a run of consecutive items with the
 * same group value, so the list must be ordered by group for the backgrounds to match.
 */
package app.search

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ActionClickListener2
import app.ui3.toVisibility
import app.views.updateBackground
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.FilterDefaultIds
import com.quaranix.messenger.android.io.persistence.data.SearchFilter

class SearchFilterRepository : RecyclerView.Adapter<SearchFilterRepository.FilterViewHolder>() {
    var searchFilters: ArrayList<SearchFilter> = ArrayList()

    override fun getItemCount() = searchFilters.size

    inner class FilterViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = searchFilters[position]
        /**
         * A row ends its group when it is the last item or the next item's group differs. The
         * short-circuit keeps position + 1 in range on the last row. For example, with groups [A,
         * A, B], positions 1 and 2 are last items and position 0 is not.
         */
        val isLastItem =
            position == itemCount - 1 || searchFilters[position + 1].group != item.group

        with(holder.view) {
            setOnClickListener(ActionClickListener2(this@SearchFilterRepository, holder))
            with(findViewById<TextView>(R.id.filterName)) {
                // Default filters are recognised by comparing their id with the enum names, and
                // shown with localized strings instead of their stored name.
                this.text = when (item.id) {
                    FilterDefaultIds.ALL.name -> context.getString(R.string.shared_all)
                    FilterDefaultIds.NA.name -> context.getString(R.string.shared_na)
                    else -> item.name
                }

                val colorRes = if (item.selected) R.color.action_color else R.color.n600
                setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        colorRes
                    )
                )
            }
            val bgDrawable =
                if (isLastItem) ContextCompat.getDrawable(
                    context,
                    R.drawable.section_item_bottom_background
                ) else ColorDrawable(
                    context.getColor(R.color.white)
                )

            findViewById<ConstraintLayout>(R.id.searchFilterItemContainer).updateBackground(
                bgDrawable
            )

            findViewById<ImageView>(R.id.selected).visibility = item.selected.toVisibility()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_search_filter, parent, false)
        return FilterViewHolder(
            view = view
        )
    }

    /**
     * The filter whose id matches keeps whatever selected flag it already had; this method does
     * not set it to true.
     */
    fun selectOnlyFilterById(id: String) {
        // deselects every filter except the one with the given id
        searchFilters.iterator().forEach {
            if (it.id != id) {
                it.selected = false
            }
        }
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun deselectFilterById(adapter: SearchFilterRepository, id: String) {
            // first throws NoSuchElementException when no filter has this id.
            val toDeselect: SearchFilter = adapter.searchFilters.first { it.id == id }
            toDeselect.selected = false
            adapter.notifyDataSetChanged()
        }
    }

}
