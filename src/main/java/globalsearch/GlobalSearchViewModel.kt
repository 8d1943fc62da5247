/*
 * Runs a global search and turns the results into one flat list of headers, items and footers.
 * submitSearch resets the type to EVERYTHING, cancels any running search and collects the
 * repository flow in viewModelScope. Each emitted Resource is posted to searchGrouped.
 * searchResults maps each Success to groups ordered by search type index and expands each group
 * into its rows. Error, Loading and missing data all map to an empty list.
 */
package globalsearch

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.core.SingleLiveEvent
import app.navigation2.BaseViewModel
import app.navigation2.ContentAppUiModel
import app.repository2.EventFeedSource
import app.repository2.Resource
import app.repository2.TranslationsProvider
import app.search.model.GlobalSearchGroupedUiModel
import app.search.model.GlobalSearchType
import app.search.model.SearchResult
import com.quaranix.esa.engage.android.R
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GlobalSearchViewModel(
    val translationsRepository: TranslationsProvider,
    val globalSearchRepository: EventFeedSource
) : BaseViewModel(translationsRepository), CoroutineScope {

    val searchGrouped = MutableLiveData<Resource<List<Any>>>()
    var searchType = MutableLiveData<GlobalSearchType>(GlobalSearchType.EVERYTHING)
    /**
     * Emits only on real changes, so resetting to EVERYTHING when it is already EVERYTHING does
     * not notify observers again.
     */
    val distinctSearchType = searchType.distinctUntilChanged()
    val searchTerm = MutableLiveData<String>()
    @JvmField val singleEvents = SingleLiveEvent<GlobalSearchTranslations>()

    /**
     * Resolved once, when the view model is constructed.
     */
    val title =
        translationsRepository.getFormattedString(R.string.global_search_title)
    val searchResults: LiveData<List<SearchResult>> = searchGrouped.map { result: Resource<List<Any>> ->
        when (result) {
            is Resource.Success -> {
                // Entries that are not GlobalSearchGroupedUiModel are dropped, and null data skips
                // the whole block.
                val groupedItems = result.data?.filterIsInstance<GlobalSearchGroupedUiModel>()
                groupedItems?.let {
                    // The size is only an initial capacity; the list grows as groups add rows.
                    buildList<SearchResult>(it.size + 4) {
                        // For example, groups with indices 2 and 0 are emitted as 0 then 2. A
                        // group with count 5 and three results yields a header, three results and
                        // a footer, five rows in all.
                        addAll(groupedItems.sortedWith(SearchGroupComparator<Any>()).flatMap { it ->
                            buildSearchResults(
                                it.globalSearchResultType.titleRes,
                                it.count,
                                it.result ?: emptyList(),
                                it.searchType
                            )
                        })
                    }
                }?.also { results ->
                    return@map results
                }
            }
            is Resource.Error -> {
            }
            is Resource.Loading -> {
            }
        }
        // Reached for Error, Loading, or a Success without data.
        return@map emptyList()
    }

    private fun buildSearchResults(
        @StringRes headerTitle: Int,
        count: Int,
        results: List<SearchResult>,
        searchType: GlobalSearchType?
    ): List<SearchResult> {
        return ArrayList<SearchResult>().apply {
            add(SearchResult.Header(headerTitle, count))
            addAll(results)
            // The footer appears only when count exceeds 3, so a count of 3 gives none. A null
            // group type falls back to EVERYTHING.
            if (count > 3) {
                add(SearchResult.Footer(R.string.global_search_show_all_button, searchType ?: GlobalSearchType.EVERYTHING))
            }
        }
    }

    fun setSearchType(searchType: GlobalSearchType) {
        // postValue can be called from any thread but applies later on the main thread. Reading
        // searchType right after this may still give the old value.
        this.searchType.postValue(searchType)
    }

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private var searchJob: Job? = null

    fun submitSearch(searchTerm: String) {
        setSearchType(GlobalSearchType.EVERYTHING)
        // Cancels the previous search so results for an earlier term stop being posted.
        searchJob?.cancel()
        searchJob = launch {
            globalSearchRepository.loadItems(searchTerm).collect(SearchResultCollector(this@GlobalSearchViewModel))
        }
    }

    private class SearchResultCollector(private val viewModel: GlobalSearchViewModel) :
        FlowCollector<Resource<List<Any>>> {

        override suspend fun emit(value: Resource<List<Any>>) {
            // postValue is used because emit may run off the main thread. Quick successive
            // emissions may reach observers only as the latest one.
            viewModel.searchGrouped.postValue(value)
        }
    }

    /**
     * Holds the search screen texts as nullable mutable fields that start null until filled.
     */
    data class GlobalSearchTranslations(
        @JvmField var searchHint: String? = null,
        @JvmField var seeAll: String? = null,
        @JvmField var startSearch: String? = null,
        @JvmField var everything: String? = null,
        @JvmField var timelinePosts: String? = null,
        @JvmField var pages: String? = null,
        @JvmField var communities: String? = null,
        @JvmField var files: String? = null,
        @JvmField var blogArticles: String? = null,
        @JvmField var wikiArticles: String? = null,
        @JvmField var zeroMatchText: String? = null,
        @JvmField var didYouMeanText: String? = null,
        @JvmField var otherwiseText: String? = null,
        @JvmField var suggestionsText: String? = null
    ) : ContentAppUiModel
}
