/*
 * Callback for a tapped search result row, given the clicked result.
 */
package globalsearch

import app.search.model.SearchResult

interface ResultClickListener {
    fun onResultClick(result: SearchResult)
}
