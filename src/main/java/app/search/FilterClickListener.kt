package app.search

import android.view.View

/**
 * Clicks of the filters screen: [kind] 0 goes back without applying, 1 deselects every filter.
 */
class FilterClickListener(private val fragment: SearchFiltersFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.parentFragmentManager.popBackStack()
            // No filter has an empty id, so every filter ends up deselected.
            else -> fragment.adapter.selectOnlyFilterById("")
        }
    }
}
