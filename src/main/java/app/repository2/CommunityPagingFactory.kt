/*
 * Paging factory that builds a new community search data source each time the paging library asks
 * for one. Each source gets the community id, repository, optional field list and error handler.
 */
package app.repository2

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.errors2.ErrorStateHandler
import app.search.SearchableItem

class CommunityPagingFactory(private val communityId: String,
                             private val repository: CommunityRepository, private val fields: List<String>?,
                             private val filter: ErrorStateHandler
) : DataSource.Factory<Int, SearchableItem>() {

    /**
     * Holds the data source that create() made most recently.
     */
    private val dataSourceLiveData = MutableLiveData<CommunityRepository.CommunitySearchDataSource>()

    override fun create(): DataSource<Int, SearchableItem> {
        val source = CommunityRepository.CommunitySearchDataSource(communityId, repository, fields, filter)
        // postValue hands the update to the main thread, so it works on whatever thread the paging
        // library calls create() from.
        dataSourceLiveData.postValue(source)
        return source
    }
}
