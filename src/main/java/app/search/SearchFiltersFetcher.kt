/*
 * Loads the filters for the view model's search domain and posts them to searchFilters, unless a
 * list is already there. The API response body is mapped into SearchFilter objects. An ALL entry
 * is then put first and an NA entry last. Any exception goes to the view model's error handler
 * instead of propagating.
 */
package app.search

import com.quaranix.messenger.android.feature.search.SearchDomain
import com.quaranix.messenger.android.feature.search.SearchFilterTypes
import com.quaranix.messenger.android.io.persistence.data.FilterDefaultIds
import com.quaranix.messenger.android.io.persistence.data.SearchFilter

class SearchFiltersFetcher(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        try {
            if (viewModel.searchFilters.value != null) return
            // Each domain maps to its filter type, and the type's value is what the API call
            // receives.
            val filterType = when (viewModel.searchDomain) {
                SearchDomain.COMMUNITY -> SearchFilterTypes.COMMUNITY
                SearchDomain.PAGE -> SearchFilterTypes.PAGE
            }
            // A null body gives an empty list, so the posted list still holds at least the ALL and
            // NA entries.
            val filters = viewModel.searchRepository.coyoApiInterface.getFilters(filterType.value)
                    .body()
                    ?.map {
                        SearchFilter(
                                it.id,
                                it.created,
                                it.modified,
                                it.name
                        )
                    }?.toMutableList()
                    ?: mutableListOf()
            // Index 0 puts ALL ahead of every fetched filter.
            filters.add(0, SearchFilter(FilterDefaultIds.ALL.name, name = ""))
            filters.add(SearchFilter(FilterDefaultIds.NA.name, name = ""))
            viewModel.searchFilters.postValue(filters)

        } catch (e: Exception) {
            viewModel.errorHandler.onError(e)
        }
    }

}
