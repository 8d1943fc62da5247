/*
 * Keeps a paged, database-backed list of pages of one local type and extends it from the
 * repository as the user scrolls. The paged list reads through the data source factory. When its
 * last loaded item is reached, the boundary callback asks the repository for 12 more pages.
 * refreshPageFeed clears the stored pages of this type and reloads from the start, posting
 * refreshing before and after the work.
 */
package app.evtaria

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.navigation2.BaseViewModel
import com.quaranix.messenger.android.io.persistence.data.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.persistence.dao.PageDao
import app.repository.PageRepository
import app.repository2.TranslationsProvider

class EvtaRiaViewModel(
    val pageRepository: PageRepository,
    val pageDao: PageDao,
    dataSourceFactory: DataSource.Factory<Int, PageItem>,
    translationsRepository: TranslationsProvider,
    val pageLocalType: Page.Companion.PageLocalType,
) : BaseViewModel(translationsRepository) {

    val pagedList: LiveData<PagedList<PageItem>>
    val refreshing = MutableLiveData<Boolean>()

    init {
        // With pages of 12, the first load asks for 36 items, and another page is fetched when the
        // list is within 12 items of its loaded end.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(12)
            .setInitialLoadSizeHint(12 * 3)
            .setPrefetchDistance(12)
            .build()

        this.pagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .setBoundaryCallback(object : PagedList.BoundaryCallback<PageItem>() {
                override fun onItemAtEndLoaded(itemAtEnd: PageItem) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // The stored count of this type goes in the first argument, the slot
                        // refresh fills with 0, so with 36 stored the request starts at 36.
                        val pagesTotal = pageDao.countPagesOfType(pageLocalType)
                        pageRepository.getPagesWithSubscription(pagesTotal, pageLocalType, 12)
                    }
                }
            })
            .build()
    }

    fun refreshPageFeed() {
        refreshing.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            // Deleting first means the reload at 0 starts from no stored rows of this type, so old
            // rows are not mixed with fresh ones.
            pageDao.deleteByLocalType(pageLocalType)
            pageRepository.getPagesWithSubscription(
                0,
                pageLocalType,
                12
            )
            // postValue is used because this runs on an IO thread, and it is reached only after
            // the fetch returns.
            refreshing.postValue(false)
        }
    }

    fun toggleSubscription(item: Page) {
        // No dispatcher is given, so this runs on viewModelScope's main dispatcher, unlike the IO
        // launches above.
        viewModelScope.launch {
            pageRepository.toggleSubscription(item)
        }
    }
}
