/*
 * Hosts the home screen's feed tabs: a ViewPager2 backed by FeedPagerAdapter, with a TabLayout
 * whose tabs are labelled by each app's display name. onViewCreated builds the adapter from
 * NewsFeedViewModel values and hooks two FeedsObserver instances to the app list and the
 * required-apps flag. onStart sets the toolbar title and then, in a coroutine, attaches the
 * adapter and the tab mediator. feedsTabAdapter is lateinit and assigned only in onViewCreated, so
 * onStart, updateToolbarTitle and awaitTabsReady rely on that order.
 */
package app.feed

import app.timeline.TimelineFragment
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import app.chat.storage.SessionPreferences
import app.image.AvatarImageLoader
import app.navigation2.BaseFragment
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment showing the home feeds saw by the user
 */
class HomeFeedsFragment : BaseFragment() {

    private val firstViewModel by inject<SessionPreferences>()
    val homeViewModel by viewModel<NewsFeedViewModel>()
    private val appsViewModel by inject<AvatarImageLoader>()
    val feedViewModel by inject<TranslationsProvider>()
    /**
     * Set only in onAttach, and only when the host context implements AppsItemClickListener;
     * otherwise it stays null and feedsHost returns null.
     */
    private var appsItemClickListener: AppsItemClickListener? = null
    /**
     * setupToolbar copies this onto the app bar only when it is non-null, so null keeps the bar's
     * current outline provider.
     */
    internal var outlineProvider: ViewOutlineProvider? = null
    lateinit var feedsTabAdapter: FeedPagerAdapter

    /**
     * The host that is told which app's tab the user moved to, when it listens.
     */
    val feedsHost: AppsItemClickListener?
        get() = appsItemClickListener

    companion object {
        const val defaultTab = 0
    }

    override fun onAttach(context: Context) {
        if (context is AppsItemClickListener) {
            appsItemClickListener = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_feeds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is rebuilt for each new view; its last argument is true only when the
        // account's features include CREATE_TIMELINE_ITEM.
        feedsTabAdapter = FeedPagerAdapter(
            this, homeViewModel.feedType,
            homeViewModel.feedOwnerId, homeViewModel.feedOwnerName,
            homeViewModel.featureManager.accountFeatures.getFeatures().contains("CREATE_TIMELINE_ITEM")
        )
        // Each app list adds its tabs, named after their kind, and the title follows, since it
        // depends on whether there is exactly one tab.
        homeViewModel.appsLiveData.observe(viewLifecycleOwner, FeedsObserver(0, this))
        // The tabs show once the required apps are present.
        homeViewModel.hasRequiredApps.observe(viewLifecycleOwner, FeedsObserver(1, this))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The app bar is changed only inside HomeActivity, where it is set to lift on scroll.
        if (activity is HomeActivity) {
            activity?.findViewById<AppBarLayout>(R.id.home_activity_app_bar_layout)?.let {
                it.isLiftOnScroll = true
                if (outlineProvider != null) {
                    it.outlineProvider = outlineProvider
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The title is worked out before the coroutine below attaches the adapter, from whatever
        // tabs the observers have added so far.
        updateToolbarTitle()

        launch {
            requireView().requireViewById<ViewPager2>(R.id.homeFragmentFeedViewPager)?.adapter = feedsTabAdapter
            TabLayoutMediator(requireView().requireViewById<TabLayout>(R.id.homeFragmentFeedTabLayout), requireView().requireViewById<ViewPager2>(R.id.homeFragmentFeedViewPager)) { tab, position ->
                tab.text = feedsTabAdapter.getApp(position).displayName
            }.attach()
            awaitTabsReady()
        }
    }

    /**
     * Waits until the activity is attached and the tabs adapter has items,
     * checking every 50ms and giving up after 100 checks (5s).
     */
    internal suspend fun awaitTabsReady() {
        var iterations = 0
        // Example: with the activity attached and itemCount at 0 the whole time, the loop delays
        // 100 times and exits when iterations reaches 100, returning with no error; once itemCount
        // becomes positive, it exits at the next check.
        while ((activity == null || feedsTabAdapter.itemCount == 0) && iterations < 100) {
            delay(50)
            iterations++
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This runs only with two or more tabs, since a single tab has no neighbour to step to.
        // The pager moves one page away and comes back after 50ms, so the shown page is selected
        // again: from position 2 it goes to 1 and then back to 2, and from 0 it goes to 1 and then
        // back to 0.
        if (requireView().requireViewById<TabLayout>(R.id.homeFragmentFeedTabLayout).tabCount > 1) {
            val pos = requireView().requireViewById<ViewPager2>(R.id.homeFragmentFeedViewPager).currentItem
            val pager = requireView().requireViewById<ViewPager2>(R.id.homeFragmentFeedViewPager)
            pager.currentItem = if (pos > 0) pos - 1 else pos + 1
            pager.postDelayed({
                pager.currentItem = pos
            }, 50)
        }
    }

    override fun onFragmentVisible() {
        if (!isAdded) return
        // Forward notifyCurrentFeedFragment to the currently shown child fragment
        val currentFragment = childFragmentManager.findFragmentByTag("f${requireView().requireViewById<ViewPager2>(R.id.homeFragmentFeedViewPager).currentItem}") as? BaseFragment
        // The child page is looked up by the tag "f" plus the current pager position; the safe
        // cast yields null for a missing page or for one that is not a BaseFragment, and such
        // pages are skipped.
        if (currentFragment != null && currentFragment.isAdded) {
            currentFragment.onFragmentVisible()
        }
    }

    /**
     * Reselecting the tab scrolls the shown feed back to its top.
     */
    fun onTabReselected() {
        if (!isAdded) return
        // Only TimelineFragment and NewsFragment pages scroll; any other page type, or no page
        // under that tag, does nothing.
        when (val currentFragment = childFragmentManager.findFragmentByTag("f${requireView().requireViewById<ViewPager2>(R.id.homeFragmentFeedViewPager).currentItem}")) {
            is TimelineFragment -> currentFragment.scrollToTop()
            is NewsFragment -> currentFragment.scrollToTop()
        }
    }

    fun updateToolbarTitle() {
        if (activity is HomeActivity) {
            // With exactly one tab, the title follows that app's key: timeline and any other key
            // observe a LiveData title on the view lifecycle, while homepage writes the display
            // name once. Zero tabs or several tabs use homeTitle.
            if (feedsTabAdapter.itemCount == 1) {
                val key = feedsTabAdapter.getApp(0).key
                when (key) {
                    "timeline" -> homeViewModel.timelineTitle.observe(viewLifecycleOwner) {
                        (activity as? HomeActivity)?.updateTitle(it)
                    }
                    "homepage" -> {
                        activity?.findViewById<TextView>(R.id.home_fragment_toolbar_title)?.text =
                            feedsTabAdapter.getApp(0).displayName
                    }
                    else -> {
                        homeViewModel.newsTitle.observe(viewLifecycleOwner) {
                            (activity as? HomeActivity)?.updateTitle(it)
                        }
                    }
                }
            } else {
                activity?.findViewById<TextView>(R.id.home_fragment_toolbar_title)?.text = homeViewModel.homeTitle
            }
        }
    }
}
