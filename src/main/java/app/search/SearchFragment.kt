/*
 * Builds the search screen, which shows a results list, a horizontal row of selected filters and a
 * text input. Its adapters and layout manager come from Koin, and its view model is shared with
 * the hosting activity. Clicks, text changes and view-model updates are passed to
 * SearchClickListener, SearchTextWatcher and SearchObserver objects, each built around this
 * fragment with an integer index. The fragment also acts as the callback for page, community and
 * filter-removal events. Those events either open a detail screen through appNavigator or update
 * the view model's filter lists and run the search again.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.communities.CommunityActionListener2
import app.core.dpToPxInt
import app.ui.decoration.BottomItemDecoration
import app.navigation2.BaseFragment
import app.evtaria.PageSelectionListener
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.search.SearchAdapter
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.get

class SearchFragment : BaseFragment(), PageSelectionListener,
    CommunityActionListener2, SearchCallbacks {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    // shared with the hosting activity
    val viewModel: SearchViewModel by sharedViewModel()
    /**
     * Each read resolves a new lookup from Koin, and SearchModule registers LinearLayoutManager as
     * a factory, so every read returns a fresh instance; it is read once, when the results list is
     * set up.
     */
    private val layoutManager: LinearLayoutManager get() = get()
    val searchAdapter: SearchAdapter by inject()
    val filterAdapter: SearchFilterAdapter by inject()

    /**
     * Stays null unless the context the fragment attaches to implements SearchListener.
     */
    var listener: SearchListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if ( context is SearchListener ) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toolbar navigation button
        requireView().findViewById<Toolbar>(R.id.searchToolbar).setNavigationOnClickListener(
            SearchClickListener(this, 0)
        )

        // view model observers
        viewModel.searchResults.observe(viewLifecycleOwner, SearchObserver(this, 0))
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // not when the fragment is.
        viewModel.selectedFilters.observe(viewLifecycleOwner, SearchObserver(this, 1))

        // search results
        requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).apply {
            layoutManager = this@SearchFragment.layoutManager
            adapter = searchAdapter
        }
        // selected filters
        requireView().findViewById<RecyclerView>(R.id.selectedSearchFiltersRecyclerView).apply {
            layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            adapter = filterAdapter
            // 4 dp is converted to whole pixels for the spacing passed to the decoration.
            val m = dpToPxInt(4)
            addItemDecoration(BottomItemDecoration(DEFAULT_FLAGS, m))
        }
        // clear input field button
        requireView().findViewById<ImageView>(R.id.clearSearchField).setOnClickListener(
            SearchClickListener(this, 1)
        )
        // input field: focus and text listener
        requireView().findViewById<AppCompatEditText>(R.id.searchInputField).apply {
            // Focus goes to the input when the view is created, so typing can start at once.
            requestFocus()
            addTextChangedListener(SearchTextWatcher(this@SearchFragment))
        }
        // filters button
        requireView().findViewById<ImageView>(R.id.filters).setOnClickListener(SearchClickListener(this, 2))
    }

    override fun onPageSelected(pageItem: Page) {
        appNavigator.openEvtaRiaDetail(pageItem.pageId)
    }

    /**
     * If opening the details throws CantAccessCommunitiesException, the fragment does not navigate
     * and instead starts observing noPermissionSubtitle with observer index 2.
     */
    override fun onCommunityAction(item: Community) {
        try {
            appNavigator.openCommunityDetails(item.communityId)
        } catch ( e: CantAccessCommunitiesException ) {
            viewModel.noPermissionSubtitle.observe(viewLifecycleOwner, SearchObserver(this, 2))
        }
    }

    /**
     * Keeps three things in step: the selected-filter list, the selected flag on the matching
     * available filter, and the current results.
     */
    override fun onFilterRemoved(searchFilter: SearchFilter) {
        // remove item and notify filter-adapter
        (viewModel.selectedFilters.value as? MutableList<SearchFilter>)?.remove(searchFilter)
        // The list is changed in place, so assigning the same value back re-emits it and the
        // filter observers and adapter are notified; the removal happens only when the stored
        // value is a MutableList.
        viewModel.selectedFilters.value = viewModel.selectedFilters.value

        // update the search available filter list
        viewModel.searchFilters.value
            ?.firstOrNull { it.id == searchFilter.id }
            ?.selected = false

        // trigger a new search:
        val text = requireView().findViewById<AppCompatEditText>(R.id.searchInputField).text.toString()
        // Runs the search again with the field's current text, so the results reflect the reduced
        // filter set.
        viewModel.setSearchTerm(text)
    }

}
