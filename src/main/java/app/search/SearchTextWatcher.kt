/*
 * Forwards each text change to the search view model. Blank text sets the term to empty directly,
 * and any other text goes through setSearchTerm.
 */
package app.search

import com.google.android.material.internal.TextWatcherAdapter

class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcherAdapter() {
    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        if (charSequence != null) {
            if (charSequence.isBlank()) {
                fragment.viewModel.searchTerm.value = ""
            } else {
                fragment.viewModel.setSearchTerm(charSequence.toString())
            }
        }
    }
}
