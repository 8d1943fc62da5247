/*
 * Declares a source that streams a group's items as resources and observes paged search results
 * for a query.
 */
package app.repository2

import androidx.lifecycle.LiveData
import app.search.model.GlobalSearchType
import app.search.model.SearchResult
import kotlinx.coroutines.flow.Flow

interface EventFeedSource {

    suspend fun loadItems(groupId: String): Flow<Resource<List<Any>>>

    fun observeItems(searchType: GlobalSearchType, query: String): LiveData<androidx.paging.PagedList<SearchResult>>
}
