package com.quaranix.messenger.android.feature.home

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import common.ui.activity.BaseActivity
import channellist.ChannelListFragment
import channellist.ChannelsFragment
import app.observer.ViewClickHandler
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.home.HomeObserver
import app.home.contacts.HomeContactsListFragment
import app.home.contacts.ScrollToTopAction
import app.utils.DimensionUtils
import app.navigation2.BaseFragment
import app.navigation2.FeatureManager
import app.feed.FeedsContainerFragment
import app.feed.NewsFragmentListener
import globalsearch.GlobalSearchFragment
import app.home.HomeViewModel
import app.home.StaticRunnable
import app.home.ViewRefreshable
import app.home.VisibilityCallback
import app.image.AvatarImageLoader
import android.widget.FrameLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.menu.MenuNavigationFragment
import app.chat.storage.NewsItem
import app.model.News
import app.channel.ui.NotificationCanceller
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.clicks.SnackbarPresenter
import transition.FragmentTransitionCallback
import app.ui3.setDebouncedClickListener
import app.ui3.setToolbarScrollable
import app.ui3.shake
import util.getColorCompat
import java.lang.ref.WeakReference

/**
 * Home screen, hosting the tab fragments reachable through the bottom navigation.
 */
class HomeActivity : BaseActivity(), NewsFragmentListener, VisibilityCallback, ViewRefreshable {

    // The screen's views, looked up in the activity_home layout.
    private val bottomNavigation: BottomNavigationView get() = requireViewById(R.id.bottomNavigation)
    private val home_fragment_toolbar: MaterialToolbar get() = requireViewById(R.id.home_fragment_toolbar)
    private val home_activity_fragment_container: FrameLayout get() = requireViewById(R.id.home_activity_fragment_container)
    private val home_fragment_toolbar_title: View? get() = findViewById<View>(R.id.home_fragment_toolbar_title)
    private val home_fragment_toolbar_title_image_whitelabel: View? get() = findViewById<View>(R.id.home_fragment_toolbar_title_image_whitelabel)

    companion object {
        const val defaultIndex = 0

        private const val TAG_FEEDS_CONTAINER_FRAGMENT = "tag_feeds_container_fragment"
        private const val TAG_CHANNEL_FRAGMENT = "tag_channels_fragment"
        private const val TAG_CONTACTS_FRAGMENT = "tag_contacts_fragment"
        private const val TAG_MENU_NAVIGATION_FRAGMENT = "tag_menu_navigations_fragment"
        private const val TAG_GLOBAL_SEARCH_FRAGMENT = "tag_global_search_fragment"
    }

    /**
     * Pending runnable for the activity. If set, will be run on resume.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * The fragments of this activity:
     *
     * - [feedsContainerFragment]    Feeds tab.
     * - [channelsFragment]          Channel list.
     * - [globalSearchFragment]      Global search.
     * - [contactsFragment]          Contact list.
     * - [menuNavigationsFragment]   Menu.
     */
    var feedsContainerFragment: FeedsContainerFragment? = null
    private var channelsFragment: ChannelListFragment? = null
    private lateinit var globalSearchFragment: GlobalSearchFragment
    private lateinit var contactsFragment: HomeContactsListFragment
    private lateinit var menuNavigationsFragment: MenuNavigationFragment

    /**
     * The active fragment of this activity.
     */
    lateinit var activeFragment: BaseFragment

    /**
     * Injected avatar image loader.
     *
     * Type: [Lazy]
     */
    val avatarImageLoader by inject<AvatarImageLoader>()

    /**
     * The home ViewModel.
     *
     * Type: [Lazy]
     */
    val homeViewModel by viewModel<HomeViewModel>()

    /**
     * Feature manager, used to tell which app flavor is running.
     *
     * Type: [Lazy]
     */
    private val featureManager by inject<FeatureManager>()

    /**
     * Injected notification canceller.
     */
    private val notificationCanceller by inject<NotificationCanceller>()

    /**
     * Injected snackbar presenter.
     */
    val globalSearchViewModel by inject<SnackbarPresenter>()

    /**
     * Instance of the fragment manager.
     */
    private val fragmentManager: FragmentManager = supportFragmentManager

    /**
     * Instance of the loading dialog.
     */
    lateinit var loadingDialogView: CoyoLoadingDialog

    /**
     * Method used to handle creations of this activity.
     * Sets up the tab fragments, the bottom navigation and the observers of the [homeViewModel].
     *
     * @property savedInstanceState   A [Bundle] saved from the previous state of this activity
     *                                (if any).
     */
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        homeViewModel.screenTracker.trackScreen("coyo_engage_screen_home")

        // Generating loading dialog.
        loadingDialogView = CoyoLoadingDialog(this, WeakReference(this))

        // Setting the content view and the toolbar.
        setContentView(R.layout.activity_home)
        setSupportActionBar(home_fragment_toolbar)
        supportActionBar?.title = null

        // Choosing the tag of the fragment to show first, falling back to the menu.
        val currentTag =
            when {
                // The order of this check sets the start tab. Feeds wins over channels, channels
                // wins over contacts, and if none of the three is enabled the menu tab is used.
                homeViewModel.isHomeTabEnabled -> TAG_FEEDS_CONTAINER_FRAGMENT
                homeViewModel.isChannelsTabEnabled -> TAG_CHANNEL_FRAGMENT
                homeViewModel.isContactsTabEnabled -> TAG_CONTACTS_FRAGMENT
                else -> TAG_MENU_NAVIGATION_FRAGMENT
        }

        // Reusing the fragments already known to the fragment manager, adding the missing ones.
        menuNavigationsFragment =
            fragmentManager.findFragmentByTag(TAG_MENU_NAVIGATION_FRAGMENT) as MenuNavigationFragment?
                ?: commitFragment(
                    fragment = MenuNavigationFragment(),
                    tag = TAG_MENU_NAVIGATION_FRAGMENT,
                    immediate = true,
                    runnable = Runnable { }
                )

        // Each lookup reuses a fragment the manager restored after recreation. Only a missing
        // fragment is created and added, so no tab ends up with two instances under one tag.
        globalSearchFragment =
            fragmentManager.findFragmentByTag(TAG_GLOBAL_SEARCH_FRAGMENT) as GlobalSearchFragment?
                ?: GlobalSearchFragment().also {
                    addFragment(it, currentTag, TAG_GLOBAL_SEARCH_FRAGMENT)
                }

        contactsFragment =
            fragmentManager.findFragmentByTag(TAG_CONTACTS_FRAGMENT) as HomeContactsListFragment?
                ?: HomeContactsListFragment().also {
                    addFragment(it, currentTag, TAG_CONTACTS_FRAGMENT)
                }

        // The lookup casts to ChannelListFragment but creates a ChannelsFragment. The property
        // type is the base type, so both results fit.
        channelsFragment =
            fragmentManager.findFragmentByTag(TAG_CHANNEL_FRAGMENT) as ChannelListFragment?
                ?: ChannelsFragment().also {
                    addFragment(it, currentTag, TAG_CHANNEL_FRAGMENT)
                }

        feedsContainerFragment =
            fragmentManager.findFragmentByTag(TAG_FEEDS_CONTAINER_FRAGMENT) as FeedsContainerFragment?
                ?: FeedsContainerFragment().also {
                    addFragment(it, currentTag, TAG_FEEDS_CONTAINER_FRAGMENT)
                }

        // The contacts and menu tags fall into the else branch here, which sets
        // globalSearchFragment as the active fragment. Nothing on the bottom navigation is changed
        // by this step.
        activeFragment = when (currentTag) {
            TAG_FEEDS_CONTAINER_FRAGMENT -> feedsContainerFragment!!
            TAG_CHANNEL_FRAGMENT -> channelsFragment!!
            else -> globalSearchFragment
        }

        // Managing the Bottom Navigation, setting the colors of items selected and the listeners.
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigation)

        // The checked state is listed first because a ColorStateList returns the first entry that
        // matches. The empty state set matches every item, so it has to come last as the fallback.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(
            ContextCompat.getColor(this, R.color.tabbar_item_checked_color),
            ContextCompat.getColor(this, R.color.tabbar_item_color)
        )

        bottomNavigationView.itemIconTintList = ColorStateList(states, colors)
        // Tapping the search tab a second time clears the search. Reselecting any other tab does
        // nothing.
        bottomNavigationView.setOnNavigationItemReselectedListener {
            if (it.itemId == R.id.homeBottomNavigationGlobalSearch) {
                clearGlobalSearchFragment()
            }
        }
        bottomNavigationView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.homeBottomNavigationFeeds -> feedsContainerFragment?.let { fragment -> switchFragment(fragment) }
                R.id.homeBottomNavigationChannels -> channelsFragment?.let { fragment -> switchFragment(fragment) }
                R.id.homeBottomNavigationGlobalSearch -> switchFragment(globalSearchFragment)
                R.id.homeBottomNavigationColleagues -> switchFragment(contactsFragment)
                else -> switchFragment(menuNavigationsFragment)
            }
            // Returning true marks the tapped item as selected in the bottom navigation, whichever
            // branch ran.
            true
        }

        // Managing the Action Button, we don't need to see this button at first.
        val actionButton = findViewById<FloatingActionButton>(R.id.floatActionButton)
        // INVISIBLE still reserves the button's layout space, which GONE would not.
        actionButton.visibility = View.INVISIBLE
        actionButton.setOnClickListener(ViewClickHandler(this))

        // Observing which tabs are available.
        homeViewModel.isChannelsTabVisible().observe(this, Observer<Boolean> {
            bottomNavigation.menu.findItem(R.id.homeBottomNavigationChannels).isVisible = it
        })

        with (homeViewModel.isContactsTabVisible) {
            observe(this@HomeActivity, Observer<Boolean> {
                bottomNavigation.menu.findItem(R.id.homeBottomNavigationColleagues).isVisible = it
            })
        }

        // Managing the visibility of the global search item.
        val bottomNavigationMenu = findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        // Global search visibility is read once from a plain flag. Unlike the other tabs it has no
        // observer, so a later change in the flag does not update the item.
        bottomNavigationMenu.findItem(R.id.homeBottomNavigationGlobalSearch).isVisible = homeViewModel.isGlobalSearchTabEnabled

        homeViewModel.isHomeTabVisible.observe(this, Observer<Boolean> {
            bottomNavigation.menu.findItem(R.id.homeBottomNavigationFeeds).isVisible = it
        })

        // Showing the toolbar loading indicator while something is loading.
        homeViewModel.isFeedsLoading.observe(this, Observer { onToggled(it) })
        homeViewModel.isChannelsLoading.observe(this, Observer { onToggled(it) })
        homeViewModel.syncManager.isSyncing.observe(this, Observer { onToggled(it) })
        homeViewModel.isContactsLoading.observe(this, Observer { onToggled(it) })

        // Offsets of the badges on the bottom navigation items.
        val badgeHorizontalOffset = DimensionUtils.dpToPx(this, 2)
        val badgeVerticalOffset = DimensionUtils.dpToPx(this, -1)

        homeViewModel.unreadChannelsCount.observe(this, Observer<Int> { count ->
            bottomNavigation.getOrCreateBadge(R.id.homeBottomNavigationChannels).apply {
                horizontalOffset = badgeHorizontalOffset
                verticalOffset = badgeVerticalOffset
                // A badge shows only for a count above zero. A count of zero or a negative count
                // hides it without removing it.
                setVisible(count > 0)
            }
        })

        homeViewModel.unreadNewsCount.observe(this, Observer<Int> { count ->
            bottomNavigation.getOrCreateBadge(R.id.homeBottomNavigationFeeds).apply {
                horizontalOffset = badgeHorizontalOffset
                verticalOffset = badgeVerticalOffset
                setVisible(count > 0)
            }
        })

        homeViewModel.unreadNotificationsCount.observe(this, Observer<Int> { count ->
            bottomNavigation.getOrCreateBadge(R.id.homeBottomNavigationMore).apply {
                horizontalOffset = badgeHorizontalOffset
                verticalOffset = badgeVerticalOffset
                setVisible(count > 0)
            }
        })

        // distinctUntilChanged stops the same visibility value from triggering refresh again.
        homeViewModel.isNotificationTabVisible.distinctUntilChanged().observe(this, Observer { refresh() })
        homeViewModel.isLoading.observe(this, Observer { onToggled(it) })
        homeViewModel.contactDao.observeContact(homeViewModel.sharedPrefsStorage.userId)
            .observe(this, Observer { updateToolbarTitle() })
        // The own avatar in the toolbar opens the own profile (HomeObserver kind 2).
        homeViewModel.contactDao.observeContact(homeViewModel.sharedPrefsStorage.userId).observe(this, HomeObserver(this, 2))

        updateToolbarTitle()

        // The start gates: session errors (forced update, sign-out, denied features), the terms
        // the user still has to accept, and the server's maintenance notice.
        homeViewModel.viewModelErrorHandler.errorState.observe(this, HomeObserver(this, 8))
        homeViewModel.selectedTab.observe(this, HomeObserver(this, 7))
        homeViewModel.maintenanceResponse.observe(this, HomeObserver(this, 9))

        // If there is a saved instance state, the selected tab is restored
        // in onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            // Highlighting the bottom tab of the first shown fragment.
            val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)
            bottomNavigation.selectedItemId =
                when (currentTag) {
                    TAG_FEEDS_CONTAINER_FRAGMENT -> R.id.homeBottomNavigationFeeds
                    TAG_CHANNEL_FRAGMENT         -> R.id.homeBottomNavigationChannels
                    TAG_GLOBAL_SEARCH_FRAGMENT   -> R.id.homeBottomNavigationGlobalSearch
                    TAG_CONTACTS_FRAGMENT        -> R.id.homeBottomNavigationColleagues
                    else                         -> R.id.homeBottomNavigationMore
                }
        }
    }

    /**
     * Handles the back button: the active fragment gets the first chance, then the
     * first visible tab is selected, and only from there the activity goes back.
     */
    override fun onBackPressed() {
        // The active fragment gets the first chance to consume the back press, for example to
        // close an open item, before any tab change happens.
        if (activeFragment.handleBackPressed()) {
            return
        }

        // The home tab is the feeds tab when it is visible and the channels tab otherwise. Back
        // leaves the activity only when the user is already on that home tab, and from any other
        // tab it switches to the home tab first.
        if (bottomNavigation.menu.findItem(R.id.homeBottomNavigationFeeds).isVisible) {
            if (activeFragment is FeedsContainerFragment) {
                super.onBackPressed()
            } else {
                feedsContainerFragment?.let { switchFragment(it) }
                // switchFragment does not touch the bottom navigation, so the item is checked by
                // hand to keep the navigation in step with the shown fragment.
                bottomNavigation.menu.findItem(R.id.homeBottomNavigationFeeds).isChecked = true
            }
        } else {
            if (activeFragment is ChannelListFragment) {
                super.onBackPressed()
            } else {
                channelsFragment?.let { switchFragment(it) }
                bottomNavigation.menu.findItem(R.id.homeBottomNavigationChannels).isChecked = true
            }
        }
    }

    /**
     * Method used when another activity wants to interact with an existing one by passing
     * data into the current activity.
     *
     * @property intent     The intent passed to this activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleNotificationIntent(intent)

        // Only the presence of the key is checked, and its value is ignored.
        val fromExternal = intent?.extras?.containsKey("fromExternal") ?: false

        if (fromExternal) {
            val externalNewsItem = intent!!.extras?.getSerializable("newsItem") as? News

            if (externalNewsItem != null) {
                // The news item is opened later from onResume, after the fragments are in place,
                // rather than right away.
                pendingRunnable = Runnable {
                    onNewsItemSelected(NewsItem(externalNewsItem))
                }

                // The marker is removed only when a news item was found. This stops the same
                // intent from opening the item again when onResume hands it back in.
                intent.removeExtra("fromExternal")
            }
        }

        // The value -1 means no tab was requested. An intent of null also leaves tabToSelect as
        // null.
        val tabToSelect = intent?.getIntExtra("key_tab_to_select", -1)

        // Any requested tab shows the bottom navigation again and resets the contact list.
        if (tabToSelect != null && tabToSelect > -1) {
            bottomNavigation.visibility = View.VISIBLE

            contactsFragment.let {
                it.searchMenuItem?.collapseActionView()
                // This needs the contacts fragment to have a view, and with no view the !! throws.
                val recyclerView = it.view?.findViewById<RecyclerView>(R.id.contacts_fragment_recycler_view)!!
                recyclerView.setDebouncedClickListener(ScrollToTopAction(it))
                // An empty query resets the contact list to its unfiltered state.
                it.contactListViewModel.search("")
            }
        }

        // Selecting the requested tab: 0 feeds, 1 channels, 2 global search, 4 more.
        when (tabToSelect) {
            0 -> {
                // A tab is selected only when it is currently visible. A LiveData value that is
                // still null counts as not visible.
                if (homeViewModel.isHomeTabVisible.value == true) {
                    bottomNavigation.selectedItemId = R.id.homeBottomNavigationFeeds
                }
            }
            1 -> {
                if (homeViewModel.isChannelsTabVisible().value == true) {
                    bottomNavigation.selectedItemId = R.id.homeBottomNavigationChannels
                }

            }
            2 -> {
                if (homeViewModel.isGlobalSearchTabEnabled) {
                    bottomNavigation.selectedItemId = R.id.homeBottomNavigationGlobalSearch
                }
            }
            4 -> bottomNavigation.selectedItemId = R.id.homeBottomNavigationMore
        }

        // The extra is removed so that the repeated onNewIntent call from onResume does not select
        // the tab again.
        intent?.removeExtra("key_tab_to_select")
    }

    /**
     * Method used to reload saved instances from the previous and current state.
     *
     *@property savedInstanceState   Bundle where we put our states.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // getInt returns 0 when the key is missing, and 0 matches no branch below, so the menu
        // fragment becomes active.
        val targetFragmentId = savedInstanceState.getInt("current-tab")

        if (bottomNavigation.selectedItemId != targetFragmentId) {
            bottomNavigation.selectedItemId = targetFragmentId
        }

        activeFragment = when (targetFragmentId) {
            // The fallbacks cover null fragment properties, ending with the search fragment, which
            // is always set.
            R.id.homeBottomNavigationFeeds   -> feedsContainerFragment ?: channelsFragment ?: globalSearchFragment
            R.id.homeBottomNavigationChannels -> channelsFragment ?: globalSearchFragment
            R.id.homeBottomNavigationGlobalSearch -> globalSearchFragment
            R.id.homeBottomNavigationColleagues -> contactsFragment
            else                             -> menuNavigationsFragment
        }
    }

    /**
     * Handles the current intent, then runs the pending runnable, if any.
     */
    override fun onResume() {
        super.onResume()

        // The launch intent is run through the same handling as new intents, so extras given at
        // first start are applied too. Each handled extra is removed so that it takes effect once.
        if (this.intent != null) {
            onNewIntent(this.intent)
        }

        // The runnable is cleared after it runs so that it is used only once.
        pendingRunnable?.run()
        pendingRunnable = null
    }

    /**
     * Bundle for the current instance of this activity.
     * @property outState   Bundle where we put our states.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // This method will store the current tab in the saved instance.
        // This will be used later when this activity gets re-created.
        outState.putInt("current-tab", bottomNavigation.selectedItemId)

        super.onSaveInstanceState(outState)
    }

    /**
     * Refreshes the notification status while the notification tab is visible.
     */
    override fun refresh() {
        if (homeViewModel.isNotificationTabVisible.value == true) {
            homeViewModel.notifyNotificationsStatus()
        }
    }

    /**
     * Shows or hides the bottom navigation and the toolbar.
     *
     * @property isLoading  [Boolean] variable which tells whether both views are shown.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        // The parameter works as a "show" flag here. True shows both bars and false hides them
        // both, for example while a news item is open.
        bottomNavigation.visibility = if (isLoading) View.VISIBLE else View.GONE

        val toolBar = findViewById<MaterialToolbar>(R.id.home_fragment_toolbar)
        toolBar.visibility = if (isLoading) View.VISIBLE else View.GONE

        if (isLoading) {
            bottomNavigation.shake()
        }
    }

    /**
     * This method adds a certain fragment to the current activity.
     *
     *@property fragment  The fragment.
     *@property current   The tag of the fragment shown first.
     *@property tag       The fragment's tag.
     */
    fun addFragment(fragment: BaseFragment, current: String, tag: String) {
        // The StaticRunnable receives both tags, so it can tell after the commit whether this
        // fragment is the first shown one.
        val runnable  = StaticRunnable(current,  tag,  fragment,  this)

        // immediate is true for every tab except the one chosen as currentTag, so only the first
        // shown tab stays visible. For example, with currentTag = TAG_CHANNEL_FRAGMENT the feeds,
        // search and contacts fragments are added and then passed to i().
        commitFragment(fragment, tag, current != tag, runnable)
    }

    /**
     * Adds a fragment to the fragment container of this activity.
     *
     * @property fragment   The fragment to add.
     * @property tag        The tag of the fragment.
     * @property immediate  If true, the fragment is added without being the shown one.
     * @property runnable   Run once the transaction is committed.
     *
     * @return   The added fragment.
     */
    fun <T : BaseFragment> commitFragment(
        fragment: T,
        tag: String,
        immediate: Boolean,
        runnable: Runnable
    ): T {
        val transaction = fragmentManager.beginTransaction()
            .add(home_activity_fragment_container.id, fragment, tag)

        if (immediate) {
            // i() is applied to every fragment that is not the first shown one, which keeps it out
            // of view while still added.
            transaction.hide(fragment)
        }

        transaction.runOnCommit(runnable)
        transaction.commit()

        return fragment
    }

    /**
     * This method is called when an [ActionMode] starts.
     *
     * @param mode  The started [ActionMode].
     */
    override fun onSupportActionModeStarted(mode: ActionMode) {
        // At first, we hide the FAB while the action mode is active.
        val floatingActionButton = findViewById<FloatingActionButton>(R.id.floatActionButton)
        floatingActionButton.hide()

        // Disabling bottom navigation to stop the user from changing fragments.
        val bottomNavigationMenu = findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        // The action mode disables every item and onSupportActionModeFinished enables every item
        // again, so the two loops must cover the same index range.
        with (bottomNavigationMenu.size()) {
            if (this > 0) {
                for (i in 0 until this) {
                    bottomNavigationMenu.getItem(i).isEnabled = false
                }
            }
        }

        // Coloring the status bar after a short delay.
        launch {
            // This runs after a 50 ms delay, which comes before the 180 ms restore, so a quick end
            // of the action mode still ends with the restored colors.
            delay(50)

            with (window) {
                // This clears only the light status bar flag, which gives light icons on the
                // action color, and leaves every other system UI flag as it was.
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                statusBarColor = context.getColorCompat(R.color.action_color)
            }
        }
    }

    /**
     * This method is called when an [ActionMode] ends.
     *
     * @param mode  The finished [ActionMode].
     */
    override fun onSupportActionModeFinished(mode: ActionMode) {
        val floatingActionButton = findViewById<FloatingActionButton>(R.id.floatActionButton)
        floatingActionButton.show()

        // Re-enabling bottom navigation.
        val bottomNavigationMenu = findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        with (bottomNavigationMenu.size()) {
            if (this > 0) {
                for (i in defaultIndex until this) {
                    bottomNavigationMenu.getItem(i).isEnabled = true
                }
            }
        }

        // Restoring the status bar after a short delay.
        launch {
            delay(180)

            setLightStatusBar()
        }
    }

    /**
     * This method handles the incoming intent if
     * it comes from a notification.
     *
     * @param intent    The passed intent to this activity.
     */
    fun handleNotificationIntent(intent: Intent?) {
        val fromNotification = intent?.extras?.containsKey("fromNotification") ?: false

        if (fromNotification) {
            val externalNewsItem = intent!!.extras?.getSerializable("newsItem") as? News

            if (externalNewsItem != null) {
                pendingRunnable = Runnable {
                    onNewsItemSelected(NewsItem(externalNewsItem))
                }
                intent.removeExtra("fromNotification")
            }
        }
    }

    /**
     * Shows or hides the toolbar loading indicator, spinning it while shown.
     *
     * @property hasToogled   [Boolean] variable which tells whether the indicator is shown.
     */
    override fun onToggled(hasToogled: Boolean) {
        // The indicator may be absent from the layout, in which case nothing happens.
        val toolBarLoadingIndicator = findViewById<ImageView>(R.id.home_fragment_toolbar_loading_indicator)

        if (toolBarLoadingIndicator != null) {
            toolBarLoadingIndicator.visibility = if (hasToogled) View.VISIBLE else View.GONE

            if (hasToogled) {
                // The pivot at 0.5 of the view's own size spins the icon around its centre. One
                // full turn takes 1000 ms and repeats until clearAnimation.
                with(
                        RotateAnimation(
                                defaultIndex.toFloat(),
                                360f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f
                        )
                ) {
                    duration = 1000L
                    repeatCount = Animation.INFINITE

                    toolBarLoadingIndicator.startAnimation(this)
                }
            } else {
                toolBarLoadingIndicator.clearAnimation()
            }
        }
    }

    /**
     * Closes the opened news item and shows the navigation again.
     */
    override fun onFeedUpdated() {
        feedsContainerFragment?.showFeedsFragment()

        val toolbar = findViewById<MaterialToolbar>(R.id.home_fragment_toolbar)
        toolbar.setToolbarScrollable(true)

        // The bars are shown again because onNewsItemSelected hid them.
        onLoadingStateChanged(true)
    }

    /**
     * Opens the given news item in the feeds container.
     *
     * @param newsItem  The selected [NewsItem]
     */
    override fun onNewsItemSelected(newsItem: NewsItem) {
        feedsContainerFragment?.openNewsDetails(newsItem)

        val toolbar = findViewById<MaterialToolbar>(R.id.home_fragment_toolbar)
        toolbar.setToolbarScrollable(false)

        onLoadingStateChanged(false)
    }

    /**
     * Method used to navigate between fragments within the bottom nav bar.
     *
     * @property to     The fragment to point towards.
     */
    /** Shows the fragment of the bottom navigation item [itemId], as the selected listener does. */
    fun showBottomNavigationItem(itemId: Int): Boolean {
        when (itemId) {
            R.id.homeBottomNavigationFeeds -> feedsContainerFragment?.let { fragment -> switchFragment(fragment) }
            R.id.homeBottomNavigationChannels -> channelsFragment?.let { fragment -> switchFragment(fragment) }
            R.id.homeBottomNavigationGlobalSearch -> switchFragment(globalSearchFragment)
            R.id.homeBottomNavigationColleagues -> switchFragment(contactsFragment)
            else -> switchFragment(menuNavigationsFragment)
        }
        return true
    }

    fun switchFragment(to: BaseFragment) {
        // Selecting the tab that is already active does nothing, which avoids an empty transaction
        // with an animation.
        if (activeFragment == to)
            return

        val from = activeFragment

        fragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out)

            // The outgoing fragment is passed to i() and the target to n(). This works only
            // because activeFragment is not updated inside the transaction.
            hide(activeFragment)
            show(to)


            // FragmentTransitionCallback receives both the target and the previous fragment, so it
            // can act on the change once the commit has run.
            runOnCommit(FragmentTransitionCallback(this@HomeActivity, to, from))

            commit()
        }
    }

    /**
     * Clears the global search fragment, if its view exists.
     */
    fun clearGlobalSearchFragment() {
        with (globalSearchFragment) {
            // clearSearch is called only after the search fragment has a view.
            if (view != null)
                clearSearch()
        }
    }

    /**
     * Shows either the toolbar title or the whitelabel title image.
     */
    fun updateToolbarTitle() {
        val isCoyoMessengerFlavor = featureManager.isMessengerFlavor()

        // The whitelabel title image shows only outside the messenger flavor while the feeds tab
        // is active. Every other case shows the text title.
        val isWhitelabelFlavor = if (isCoyoMessengerFlavor) false else activeFragment is FeedsContainerFragment

        home_fragment_toolbar_title?.isVisible = isWhitelabelFlavor.not()
        home_fragment_toolbar_title_image_whitelabel?.isVisible = isWhitelabelFlavor
    }

    /** Shows the text as the toolbar title (the feed tab's title when it is the only tab). */
    fun updateTitle(title: String?) {
        findViewById<android.widget.TextView>(R.id.home_fragment_toolbar_title)?.text = title
    }
}
