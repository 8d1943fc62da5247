/*
 * Shows the home screen's channel list as a RecyclerView fed by the view model's channels
 * LiveData, and switches between loading, empty and filled views through a ViewStateHolder
 * delegate. Dependencies come from Koin, with the layout manager and divider picked by name.
 * Because of this, onDestroyView detaches the layout manager before the next view attaches it. A
 * submitted search query goes into the view model's searchInput. Expanding the search item hides
 * the bottom navigation and changes the soft input mode until it collapses. From onResume the
 * fragment observes the sync mediator, and each value it emits reloads the channels; the observer
 * is removed in onDestroyView.
 */
package channellist

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentHomeChannelsBinding
import app.home.VisibilityCallback
import app.image.AvatarImageLoader
import app.navigation2.BaseFragment
import app.navigation2.FeatureManager
import app.paging.ViewStateHolder
import app.sync.ModelSyncer
import app.ui3.ChannelDividerDecoration
import app.ui3.animateVisibility
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.channellist.ChannelsAdapter
import app.paging.ViewState
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.fragmentViewBinding as viewBinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * Subclasses provide channelsAdapter. This class binds it to the RecyclerView in onViewCreated,
 * calls listObserver on it in each onResume and feeds it the current user.
 */
abstract class ChannelListFragment : BaseFragment(R.layout.fragment_home_channels) {

    abstract val channelsAdapter: ChannelsAdapter

    /**
     * Resolved from Koin under the ChannelLayoutManager qualifier on first use, then set on each
     * new RecyclerView in onViewCreated.
     */
    private val layoutManager: SmootherScrollingLinearLayoutManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SmootherScrollingLinearLayoutManager>(named("ChannelLayoutManager"))
    }

    /**
     * Added as an item decoration each time the view is created.
     */
    private val dividerDecoration: ChannelDividerDecoration by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ChannelDividerDecoration>(named("ChannelDivider"))
    }

    val viewModel: ChannelListViewModel by viewModel()

    /**
     * Its syncingMediator drives channel reloads. requestSync is called on pull-to-refresh and
     * after a database reset.
     */
    private val homeViewModel: ModelSyncer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ModelSyncer>()
    }

    private val sessionManager: AvatarImageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AvatarImageLoader>()
    }

    private val appState: FeatureManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FeatureManager>()
    }

    private val binding: FragmentHomeChannelsBinding by viewBinding(FragmentHomeChannelsBinding::bind)

    /**
     * The holder gets the three show functions, and the channels observer in onViewCreated assigns
     * EMPTY or FILLED here.
     */
    private var pagedListUIState: ViewState by ViewStateHolder(::showLoadingState, ::showEmptyState, ::showFilledState)

    /**
     * Ignores the emitted Boolean and always reloads channels. It shows the loading view only when
     * the view model's last refreshing value was not true.
     */
    private val messagingObserver: Observer<Boolean> = Observer {
        viewModel.loadChannels()
        if (!dataLoaded) {
            showLoadingState()
        }
    }

    /**
     * Set when a query is submitted, to whether the view model's searchQuery is non-blank
     * afterwards; showEmptyState reads it.
     */
    private var isSearching: Boolean = false
    /**
     * Holds the last value of viewModel.refreshing.
     */
    private var dataLoaded = false
    private var actionMode: ActionMode? = null
    private var searchMenuItem: MenuItem? = null
    private var channelListCallbacks: VisibilityCallback? = null
    /**
     * Kept so onDestroyView can detach the layout manager from the view being destroyed.
     */
    private var attachedRecyclerView: RecyclerView? = null


    /**
     * Cleared on search collapse and in onDestroy; CompositeDisposable.clear disposes the held
     * items but leaves the container usable.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        // Releases the shared layout manager so the next view can take it.
        attachedRecyclerView?.layoutManager = null
        attachedRecyclerView = null
        super.onDestroyView()
        // Runs on every view teardown, so sync emissions stop reloading channels until onResume
        // registers the observer again.
        homeViewModel.syncingMediator.removeObserver(messagingObserver)
    }

    fun scrollToTop() {
        // An empty adapter causes no scroll.
        if (channelsAdapter.itemCount > 0) {
            binding.channelsRecyclerView.smoothScrollToPosition(0)
        }
    }

    private fun showLoadingState() {
        with(binding) {
            emptyChannelsView.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            channelsRecyclerView.visibility = View.GONE
        }
    }

    private fun showEmptyState() {
        with(binding) {
            // An empty result while searching keeps the loading view
            if (isSearching) {
                showLoadingState()
            } else {
                emptyChannelsView.visibility = View.VISIBLE
                channelsRecyclerView.visibility = View.GONE
                titleText.visibility = View.GONE
            }
        }
    }

    private fun showFilledState() {
        with(binding) {
            emptyChannelsView.visibility = View.GONE
            titleText.visibility = View.GONE
            channelsRecyclerView.visibility = View.VISIBLE
            // Also stops the pull-to-refresh spinner, so a sync that ends in a non-empty list
            // clears the indicator.
            refreshLayout.isRefreshing = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept only if it implements VisibilityCallback; otherwise the field stays
        // null.
        if (context is VisibilityCallback) {
            channelListCallbacks = context
        }
    }

    fun subscribeToChannels(channelItems: List<String>?) {
        viewModel.subscribeToChannels(channelItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // True only when restoring from saved state, so the first mayUseMessaging value after a
        // restore does not scroll, while every later value does. Example: on a fresh create the
        // flag is false and the first value scrolls to the top. After a restore it is true, so the
        // first value is skipped and the flag is cleared.
        var shouldScrollToTop = savedInstanceState != null
        viewModel.mayUseMessaging.observe(this, Observer {
            if (!shouldScrollToTop) {
                scrollToTop()
            }
            shouldScrollToTop = false
        })
        viewModel.refreshing.observe(this, Observer { dataLoaded = it })
        viewModel.user.observe(this, Observer {
            channelsAdapter.setCurrentUser(it)
        })
        viewModel.errorHandler.errorState.observe(this, Observer { this@ChannelListFragment

        })
        // Clears any search text held in the view model each time the fragment is created.
        viewModel.searchInput = ""
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_list, menu)
        // The search item is wired up only when the inflated menu contains it.
        menu.findItem(R.id.menuChannelListSearch)?.also {
            searchMenuItem = it
            (it.actionView as SearchView?)?.also { searchView ->
                searchView.maxWidth = 10000

                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Only a submitted query reaches the view model. onQueryTextChange returns
                    // true without acting, so typing alone does not change the search.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        viewModel.searchInput = query ?: ""
                        isSearching = !viewModel.searchQuery.isBlank()
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        return true
                    }
                })
            }
            it.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Hides the bottom navigation only when the host is HomeActivity. It sets
                // ADJUST_RESIZE so the window resizes around the keyboard, and collapse reverses
                // both.
                override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                    activity?.apply {
                        if (this is HomeActivity) {
                            findViewById<BottomNavigationView>(R.id.bottomNavigation)?.apply {
                                visibility = BottomNavigationView.GONE
                            }
                        }
                        this.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

                    }
                    return true
                }

                // Restores pan mode and the bottom navigation, disposes pending subscriptions and
                // clears the search input.
                override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                    activity?.apply {
                        this.window?.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
                        if (this is HomeActivity) {
                            findViewById<BottomNavigationView>(R.id.bottomNavigation)?.apply {
                                visibility = BottomNavigationView.VISIBLE
                            }
                        }

                    }
                    disposables.clear()
                    viewModel.searchInput = ""
                    return true
                }
            })
        }
        menu.findItem(R.id.menuChannelListResetDatabase)?.isVisible = false
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Returns true only for the reset item; any other item is reported unhandled without calling
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        when (item.itemId) {
            R.id.menuChannelListResetDatabase -> {
                // Runs in the fragment's coroutine scope. It resets the database, waits 1000 ms,
                // then requests a sync, in that order.
                launch {
                    viewModel.resetDatabase()
                    delay(1000)
                    homeViewModel.requestSync()
                }
                handled = true
            }
        }
        return handled
    }


    override fun onStop() {
        super.onStop()
        // Reloads channels every time the fragment stops.
        viewModel.loadChannels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the Koin layout manager, records the view for onDestroyView, then adds the
        // divider and the subclass adapter.
        binding.channelsRecyclerView.apply {
            layoutManager = this@ChannelListFragment.layoutManager
            attachedRecyclerView = this
            this.addItemDecoration(dividerDecoration)
            adapter = channelsAdapter
        }
        // Built from one code point with Character.toChars, which returns a surrogate pair because
        // the value is above U+FFFF.
        binding.welcomeHand.text = String(Character.toChars(0x1F44B))
        binding.refreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.action_color))
            // Pull-to-refresh only requests a sync; the spinner is turned off in showFilledState.
            setOnRefreshListener { homeViewModel.requestSync() }
        }
        // Gives the layout's data binding the view model and the view's lifecycle, so bound
        // LiveData stops updating when the view is destroyed.
        binding.apply {
            viewModel = this@ChannelListFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // The loaded channels fill the list, or the empty state shows when there are none.
        viewModel.channels.observe(viewLifecycleOwner, Observer {
            channelsAdapter.submitList(it)
            pagedListUIState = if (it.isNullOrEmpty()) ViewState.EMPTY else ViewState.FILLED
        })
    }

    /** The tab is shown (tabs are hidden and shown, not resumed): the toolbar takes its title and the action button shows, as on resume. */
    override fun setupToolbar() {
        activity?.findViewById<TextView?>(R.id.home_fragment_toolbar_title)?.text = viewModel.tabTitle
        if (activity is HomeActivity) activity?.findViewById<FloatingActionButton>(R.id.floatActionButton)?.animateVisibility()
    }

    override fun onResume() {
        // Inside HomeActivity each resume sets the toolbar title and shows the avatar. It also
        // expands the app bar with animation, points lift-on-scroll at the list's id and shows the
        // action button.
        super.onResume()
        channelsAdapter.listObserver()
        // Owned by the fragment lifecycle rather than the view's, so it outlives the view unless
        // onDestroyView removes it.
        homeViewModel.syncingMediator.observe(this, messagingObserver)
        if (activity is HomeActivity) {
            activity?.run {
                findViewById<TextView>(R.id.home_fragment_toolbar_title)?.text = viewModel.tabTitle
                findViewById<View>(R.id.home_fragment_toolbar_avatar)?.visibility = View.VISIBLE
                findViewById<AppBarLayout>(R.id.home_activity_app_bar_layout)?.also {
                    it.setExpanded(true, true)
                    it.liftOnScrollTargetViewId = R.id.channels_fragment_recycler_view
                }
                findViewById<FloatingActionButton>(R.id.floatActionButton)?.also {
                    it.animateVisibility()
                }
            }
        }
    }


}
