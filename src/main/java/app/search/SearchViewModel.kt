package app.search

import a1.k_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.g0_2
import androidx.lifecycle.p0_2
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
     * Adding the view model's own job lets every coroutine it starts be cancelled together through
     * that one job.
     */
    override val coroutineContext: CoroutineContext get() = coroutineCtx + job

    val searchTerm = g0_2<String>()
    val searchFilters = g0_2<MutableList<SearchFilter>>()
    val selectedFilters = g0_2<MutableList<SearchFilter>>()

    var searchResults: LiveData<k_2<SearchableItem>>
    val noPermissionSubtitle: LiveData<String>

    /**
     * Returns null when nothing is selected, so no filter ids are sent; a lone selection of the
     * ALL filter also yields an empty list.
     */
    fun getSelectedFilterIds(): List<String>? {
        if (selectedFilters.d() == null) return null
        return when (selectedFilters.d()?.size) {
            0 -> null
            1 -> selectedFilters.d()
                    ?.filter { it.id != FilterDefaultIds.ALL.name }
                    ?.map { it.id }
            else -> selectedFilters.d()
                    ?.map { it.id }
        }
    }

    /**
     * Both live values are seeded before searchResults is built, so the first read sees an empty
     * term and empty selection rather than null.
     */
    init {
        searchTerm.m("")
        selectedFilters.m(mutableListOf())

        setSearchTerm("")
        // Results are rebuilt only after the term has been unchanged for 300 ms, so fast typing
        // triggers a single search.
        searchResults = p0_2.c(searchTerm.debounce(300L), SwitchFunction(this))
        noPermissionSubtitle = getLiveString(R.string.shared_no_permission_subtitle)
    }

    fun setSearchTerm(term: String) {
        searchTerm.j(term)
    }

}
