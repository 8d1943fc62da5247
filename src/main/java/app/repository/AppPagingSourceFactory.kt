/*
 * Creates a new PageRepository.PageSearchDataSource whenever paging calls create, each from the
 * same query, repository, ids and error handler.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.errors2.ErrorStateHandler
import app.search.SearchableItem

class AppPagingSourceFactory(
    private val query: String,
    private val repository: PageRepository,
    private val ids: List<String>?,
    private val errorHandler: ErrorStateHandler

) : DataSource.Factory<Int, SearchableItem>() {

    val sourceLiveData = MutableLiveData<PageRepository.PageSearchDataSource>()


    override fun create(): DataSource<Int, SearchableItem> =
        PageRepository.PageSearchDataSource(query, repository, ids, errorHandler).also {
            // postValue delivers the new source on the main thread later, so observers may see it
            // after create returns.
            sourceLiveData.postValue(it)
        }
}
