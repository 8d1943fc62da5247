/*
 * Callbacks the host receives when filters are applied or the search is cancelled.
 */
package app.search

interface SearchListener {
    fun onFiltersApplied()
    fun onSearchCancelled()
}
