/*
 * Holds a search screen's state: the typed term, the available filters, the selected filters, and
 * a paged result list driven by the term. Results come from debouncing searchTerm by 300 ms. Each
 * term is then switched through SwitchFunction to a new paged list. Coroutines run in the given
 * context plus this model's own job.
 */
package app.search

import androidx.paging.PagedList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.core.debounce
import app.errors2.ErrorStateHandler
import app.navigation2.BaseViewModel
import app.repository2.CommunityDependencies
import app.repository2.TranslationsProvider
import app.viewmodel.callbacks.SwitchFunction
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.search.SearchDomain
import com.quaranix.messenger.android.io.persistence.data.FilterDefaultIds
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SearchViewModel(
        private val coroutineCtx: CoroutineContext,
        val searchDomain: SearchDomain,
        val searchRepository: CommunityDependencies,
        val errorHandler: ErrorStateHandler,
        translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {
    
    private var job: CompletableJob = Job()
    /**
     * Each read joins the injected context with the job, so cancelling the job cancels work
     * started in this scope.
     */
    override val coroutineContext: CoroutineContext get() = coroutineCtx + job

    val searchTerm = MutableLiveData<String>()
    val searchFilters = MutableLiveData<MutableList<SearchFilter>>()
    val selectedFilters = MutableLiveData<MutableList<SearchFilter>>()

    var searchResults: LiveData<PagedList<SearchableItem>>
    val noPermissionSubtitle: LiveData<String>

    /**
     * Returns null when the selection is unset or empty. With one filter selected ALL is dropped,
     * so selecting only ALL gives an empty list. With two or more, every id is kept, ALL included.
     */
    fun getSelectedFilterIds(): List<String>? {
        if (selectedFilters.value == null) return null
        return when (selectedFilters.value?.size) {
            0 -> null
            1 -> selectedFilters.value
                    ?.filter { it.id != FilterDefaultIds.ALL.name }
                    ?.map { it.id }
            else -> selectedFilters.value
                    ?.map { it.id }
        }
    }

    init {
        // Set directly rather than posted, so an empty term and an empty selection are readable
        // right after construction.
        searchTerm.value = ""
        selectedFilters.value = mutableListOf()

        setSearchTerm("")
        // switchMap drops the previous term's paged list whenever a new term comes out of the
        // debounced stream.
        searchResults = searchTerm.debounce(300L).switchMap { SwitchFunction(this).apply(it) as LiveData<PagedList<SearchableItem>> }
        noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)
    }

    fun setSearchTerm(term: String) {
        searchTerm.postValue(term)
    }

}
