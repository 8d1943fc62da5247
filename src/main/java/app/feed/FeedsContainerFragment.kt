/*
 * Hosts a news feed and a news details screen as two child fragments in one container, and
 * switches between them with faded hide and show transactions. onViewCreated creates and adds both
 * children. openNewsDetails loads an item into the details child, waits, then shows it, and
 * showFeedsFragment switches back. The private newsDetailsShown flag records which child is
 * visible and decides how back presses are handled. Visibility and tab events from the host go to
 * the feed child, and the host context must implement NewsFragmentListener.
 */
package app.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.chat.storage.NewsItem
import app.chat.storage.SessionPreferences
import app.home.ViewRefreshable
import app.navigation2.BaseFragment
import app.navigation2.FeatureManager
import app.ui3.fadeOut
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FeedsContainerFragment : BaseFragment() {

    private lateinit var feedsFragment: HomeFeedsFragment
    private lateinit var newsDetailsFragment: NewsDetailsFragment

    private val featureManager: FeatureManager by inject()

    private val sessionPreferences: SessionPreferences by lazy { get() }

    var notificationsMenuItem: MenuItem? = null
    private var newsDetailsShown: Boolean = false

    private var listener: NewsFragmentListener? = null
    private var interactionListener: ViewRefreshable? = null

    /**
     * Attaching fails with a RuntimeException unless the context is a NewsFragmentListener;
     * ViewRefreshable is optional and interactionListener stays null without it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is NewsFragmentListener -> listener = context
            else -> throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }

        when (context) {
            is ViewRefreshable -> interactionListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // only null when no arguments were passed
        if (arguments?.containsKey("senderId") == null) {
            // containsKey gives a Boolean whenever a bundle exists, so any arguments bundle turns
            // the options menu off, even one without senderId.
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Without the permission the menu stays empty and notificationsMenuItem is not assigned
        // here.
        if (sessionPreferences.hasNotificationsPermission()) {
            inflater.inflate(R.menu.menu_home_tab, menu)
            notificationsMenuItem = menu.findItem(R.id.menuItemNotifications)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feeds_container, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Returns true for every item, so every selection counts as handled, not only the
     * notifications item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItemNotifications) {
            with(appNavigator) {
                activity.startActivity(Intent(activity, NotificationsActivity::class.java))
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning early leaves both lateinit children unset, so the forwarding methods below
        // would throw if called afterwards.
        val activity = activity ?: return
        if (activity.isFinishing) return

        feedsFragment = HomeFeedsFragment()
        // Both children get this fragment's own arguments bundle.
        feedsFragment.arguments = arguments
        newsDetailsFragment = NewsDetailsFragment()
        newsDetailsFragment.arguments = arguments

        // Reset because a recreated view adds a fresh pair of children, with the feed visible.
        newsDetailsShown = false

        childFragmentManager.beginTransaction().apply {
            // The details child is added before the feed and neither is hidden, so both start out
            // shown in the same container.
            add(R.id.newsContainer, newsDetailsFragment, NEWS_DETAILS_TAG)
            add(R.id.newsContainer, feedsFragment, FEEDS_TAG)
            commit()
        }
    }

    override fun onFragmentShown() {
        super.onFragmentShown()

        // show the home activity's toolbar avatar, action button and app bar
        val activity = activity
        if (activity is HomeActivity && activity != null) {
            activity.findViewById<View>(R.id.home_fragment_toolbar_avatar)?.visibility = View.VISIBLE
            // Fades the floating action button out over 200 ms while the avatar is shown and the
            // app bar expands with animation.
            activity.findViewById<FloatingActionButton>(R.id.floatActionButton)?.fadeOut(200L)
            activity.findViewById<AppBarLayout>(R.id.home_activity_app_bar_layout)?.setExpanded(true, true)
        }

        feedsFragment.onFragmentShown()

        // The host refresh runs after the feed child has been told it is shown.
        interactionListener?.refresh()
    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()
        feedsFragment.onFragmentHidden()
    }

    fun onTabReselected() {
        feedsFragment.onTabReselected()
    }

    /** The profile's feed tab was selected: the shown feed is told it is visible, so it reloads. */
    fun onTabSelected() {
        feedsFragment.onFragmentVisible()
    }

    fun showFeedsFragment() {
        // The loading state is reported before the switch, and the flag clears at once rather than
        // on commit.
        listener?.onLoadingStateChanged(true)
        newsDetailsShown = false
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out
            )
            hide(newsDetailsFragment)
            show(feedsFragment)
            commit()
        }
    }

    fun openNewsDetails(newsItem: NewsItem) {

        // The news is handed to the details child first, and after a 350 ms pause the children
        // switch only if that child is resumed; otherwise nothing is shown and the flag stays
        // false.
        launch {
            newsDetailsFragment.setSessionHelper(newsItem)
            newsDetailsFragment.viewModel.setNews(newsItem.news)
            delay(350)
            if (newsDetailsFragment.isResumed) {
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    hide(feedsFragment)
                    show(newsDetailsFragment)
                    // The flag turns true only once the transaction has executed, so a back press
                    // before then still goes to the feed.
                    runOnCommit {
                        newsDetailsShown = true
                    }
                    commit()
                }
            }
        }
    }

    /**
     * @return true if back press has been consumed by this fragment, false otherwise.
     */
    override fun handleBackPressed(): Boolean {
        // When the feed is showing it still gets the press, but its result is dropped and false is
        // returned, so the host handles back as well.
        if (newsDetailsShown) {
            newsDetailsFragment.onBackPressed()
            return true
        } else {
            feedsFragment.handleBackPressed()
            return false
        }
    }

    /** Whether a news item is open over the feed; the hosting screens ask before handling back. */
    val isNewsDetailsShown: Boolean
        get() = newsDetailsShown

    /** Same as [isNewsDetailsShown], under the name the page screen uses. */
    val isShowingNewsDetails: Boolean
        get() = newsDetailsShown

    /** Handles a back press passed on by the hosting screen, as [handleBackPressed] does. */
    fun onBackPressed() {
        // The consumed or not-consumed result is discarded.
        handleBackPressed()
    }

    companion object {
        /**
         * Tags under which the two children are registered in childFragmentManager.
         */
        private const val FEEDS_TAG = "FEEDS_FRAGMENT"
        private const val NEWS_DETAILS_TAG = "NEWS_DETAILS_FRAGMENT"
    }
}
