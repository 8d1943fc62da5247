package app.search

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.quaranix.esa.engage.android.R

/**
 * Clicks of the search screen: [kind] 0 leaves the search, 1 clears the input field, 2 opens the
 * filters screen in the search screen's place.
 */
class SearchClickListener(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.listener?.onSearchCancelled()
            1 -> fragment.requireView().requireViewById<AppCompatEditText>(R.id.searchInputField).setText("")
            else -> fragment.parentFragmentManager.beginTransaction()
                .replace(fragment.id, SearchFiltersFragment())
                .addToBackStack(null)
                .commit()
        }
    }
}
