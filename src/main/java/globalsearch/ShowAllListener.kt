/*
 * Callback for a group's "show all" footer, given the tapped footer.
 */
package globalsearch

import app.search.model.SearchResult

interface ShowAllListener {
    fun onShowAllClick(footerItem: SearchResult.Footer)
}
