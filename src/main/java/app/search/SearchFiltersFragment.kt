/*
 * Screen that lists search filters, lets the user toggle them, and passes the chosen ones to a
 * view model shared with the host activity. On view creation it sets up the toolbar, the list with
 * its adapter and group-header decoration, starts the filter fetch in the view model's scope, and
 * observes the filter list. The apply menu item copies the selected adapter items into
 * selectedFilters. It then tells the host, if the host implements SearchListener, that filters
 * were applied.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.channel.ViewDataObserver
import app.navigation2.BaseFragment
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFiltersFragment: BaseFragment(), SearchCallbacks {
    private val layoutManager: LinearLayoutManager by inject()
    val adapter: SearchFilterRepository by inject()
    /**
     * Scoped to the activity, so other screens in the same activity share the same searchFilters
     * and selectedFilters.
     */
    private val viewModel: SearchViewModel by viewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val decoration: SearchFiltersPresenter by inject()
    var listener: SearchListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host does not implement SearchListener, the listener stays null and the apply
        // callback is skipped.
        if (context is SearchListener) {
            listener = context
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        setHasOptionsMenu(true)
        inflater.inflate(R.menu.menu_search_fiilters_fragment, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_search_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity?)?.setSupportActionBar(view.findViewById(R.id.searchToolbar))
        // Navigation clicks and clear-filters clicks both go to FilterClickListener, each built
        // with this fragment and a different int: 0 here and 1 for clear filters.
        view.findViewById<Toolbar>(R.id.searchToolbar).setNavigationOnClickListener(
            FilterClickListener(this, 0)
        )

        view.findViewById<RecyclerView>(R.id.searchFiltersRecyclerView).apply {
            adapter = this@SearchFiltersFragment.adapter
            layoutManager = this@SearchFiltersFragment.layoutManager
            addItemDecoration(decoration)
        }

        viewModel.launch {
            SearchFiltersFetcher(viewModel)()
        }

        viewModel.searchFilters.observe(
            viewLifecycleOwner,
            ViewDataObserver(this)

        )

        view.findViewById<TextView>(R.id.clearFilters).setOnClickListener(FilterClickListener(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuApplyFilters -> {
                viewModel.selectedFilters.apply {
                    // A new list is built here, so later toggles in the adapter do not add or
                    // remove entries in selectedFilters.
                    value = adapter.searchFilters.filter { it.selected }.toMutableList()
                }
                listener?.onFiltersApplied()
            }

        }
        return false
    }

    override fun onFilterRemoved(searchFilter: SearchFilter) {
        viewModel.selectedFilters.apply {
            // Matches by id rather than by object identity and removes only the first match.
            // Nothing is removed when no entry matches or the value is null.
            value?.remove(value?.firstOrNull {
                    selectedCopies: SearchFilter -> selectedCopies.id == searchFilter.id
            })
            value = value // set the list again so observers are notified of the change
        }
    }
}
