/*
 * Handles observed values for the home feeds screen, with one observer per stream picked by an
 * integer tag. Tag 0 turns a list of apps into tabs on the owner's feedsTabAdapter, then wires the
 * ViewPager2, page listener, TabLayoutMediator and tab styling, and selects any preselected tab.
 * Tag 1 shows or hides the tab bar. Every other tag writes a string into the activity toolbar
 * title. All of this work goes through the owning HomeFeedsFragment.
 */
package app.feed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.di.ActionDispatcher
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.apps.AppTab
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tag is fixed per instance and decides how each value is cast in onChanged. A null or wrongly
 * typed value makes the cast throw.
 */
class FeedsObserver(
    private val tag: Int,
    private val owner: HomeFeedsFragment,
) : Observer<Any?> {

    override fun onChanged(item: Any?) {
        when (tag) {
            0 -> {
                val apps = item as List<AppResponse>

                // Each app yields at most one tab, in list order, and the first matching branch
                // wins. Any app with a non-empty displayName is added unchanged whatever its key,
                // and apps matching no branch are dropped. For example, key "blog" with a null
                // name is added as a copy named with news_title.
                apps.forEach { app ->
                    when {
                        !app.displayName.isNullOrEmpty() -> {
                            owner.feedsTabAdapter.addApp(app)
                        }
                        app.key == "timeline" -> {
                            // The timeline tab gets one label on a user timeline feed and a
                            // different label on every other feed type.
                            if (owner.homeViewModel.feedType == NewsFeedType.USER_TIMELINE) {
                                owner.feedsTabAdapter.addApp(
                                    app.copy(
                                        displayName = owner.feedViewModel.getFormattedString(R.string.contact_activity_tab)
                                    )
                                )
                            } else {
                                owner.feedsTabAdapter.addApp(
                                    app.copy(
                                        displayName = owner.feedViewModel.getFormattedString(R.string.timeline_title)
                                    )
                                )
                            }
                        }
                        app.key == "blog" -> {
                            owner.feedsTabAdapter.addApp(
                                app.copy(
                                    displayName = owner.feedViewModel.getFormattedString(R.string.news_title)
                                )
                            )
                        }
                        app.key == "file-library" -> {
                            owner.feedsTabAdapter.addApp(
                                app.copy(
                                    displayName = owner.feedViewModel.getFormattedString(R.string.documents_title)
                                )
                            )
                        }
                        app.key == "non_native_apps" -> {
                            owner.feedsTabAdapter.addApp(
                                app.copy(
                                    displayName = owner.feedViewModel.getFormattedString(R.string.shared_all_apps_title)
                                )
                            )
                        }
                        app.key == "user_profile" -> {
                            owner.feedsTabAdapter.addApp(
                                app.copy(
                                    displayName = owner.feedViewModel.getFormattedString(R.string.profile_title)
                                )
                            )
                        }
                        // Both info keys share the same label.
                        app.key == "community_info" || app.key == "page_info" -> {
                            owner.feedsTabAdapter.addApp(
                                app.copy(
                                    displayName = owner.feedViewModel.getFormattedString(R.string.shared_info)
                                )
                            )
                        }
                        app.key == "wiki" -> {
                            owner.feedsTabAdapter.addApp(app)
                        }
                        // The "content" tab is added only when isCssStylesEnabled returns true;
                        // otherwise it is skipped.
                        app.key == "content" -> {
                            if (owner.homeViewModel.isCssStylesEnabled()) {
                                owner.feedsTabAdapter.addApp(app)
                            }
                        }
                        app.key == "notifications" -> {
                            owner.feedsTabAdapter.addApp(
                                app.copy(
                                    displayName = owner.feedViewModel.getFormattedString(R.string.tab_notifications_title)
                                )
                            )
                        }
                    }
                }
                // Runs only after all tabs have been added.
                owner.updateToolbarTitle()

                // view!! throws if the fragment has no view at this point.
                val feedsViewPager = owner.view!!.findViewById<ViewPager2>(R.id.homeFragmentFeedViewPager)
                feedsViewPager.adapter = owner.feedsTabAdapter
                // Swiping is disabled, so pages change only through tab selection or code.
                feedsViewPager.isUserInputEnabled = false
                // ViewPager2 rejects a limit below 1, so the limit is set only when tabs exist.
                // Five tabs, for example, keep five offscreen pages alive.
                if (owner.feedsTabAdapter.itemCount > 0) {
                    feedsViewPager.offscreenPageLimit = owner.feedsTabAdapter.itemCount
                }

                // When opened with editProfileEnabled set to true, the pager jumps to the profile
                // tab. The feeds host, if present, is then told the profile app was clicked.
                if (owner.arguments?.getBoolean("editProfileEnabled", false) == true) {
                    feedsViewPager.currentItem = owner.feedsTabAdapter.indexOfApp(AppTab.USER_PROFILE)
                    val feedsListener = owner.feedsHost
                    if (feedsListener != null) {
                        feedsListener.onAppClicked(AppTab.USER_PROFILE)
                    }
                }
                // From here on, every page change is reported to AppsPageListener.
                feedsViewPager.registerOnPageChangeCallback(AppsPageListener(owner))
                // attach requires the pager to already have its adapter and builds tabs from its
                // current items. That is why it comes after the tab additions and the adapter
                // assignment; ActionDispatcher configures each tab.
                TabLayoutMediator(
                    owner.view!!.findViewById<TabLayout>(R.id.homeFragmentFeedTabLayout),
                    owner.view!!.findViewById<ViewPager2>(R.id.homeFragmentFeedViewPager),
                    ActionDispatcher(owner)
                ).attach()
                owner.view!!.findViewById<TabLayout>(R.id.homeFragmentFeedTabLayout).apply {
                    setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.action_color))
                    tabGravity = TabLayout.GRAVITY_CENTER
                    tabMode = TabLayout.MODE_SCROLLABLE
                }
                // A preselected app key chooses the tab to select. getTabAt returns null for an
                // out-of-range index, and the safe call then skips selection.
                val appToOpenKey = owner.homeViewModel.appsTab
                if (appToOpenKey != null) {
                    owner.view!!.findViewById<TabLayout>(R.id.homeFragmentFeedTabLayout)
                        .getTabAt(owner.feedsTabAdapter.indexOfApp(appToOpenKey))
                        ?.select()
                }
            }
            // GONE also removes the tab bar's space from the layout.
            1 -> {
                val show = item as Boolean
                owner.view!!.findViewById<TabLayout>(R.id.homeFragmentFeedTabLayout).visibility =
                    if (show) View.VISIBLE else View.GONE
            }
            // If the activity or the title view is missing, the safe calls make this a no-op.
            2 -> {
                val appName = item as String
                owner.activity?.findViewById<TextView>(R.id.home_fragment_toolbar_title)?.text = appName
            }
            else -> {
                val appName = item as String
                owner.activity?.findViewById<TextView>(R.id.home_fragment_toolbar_title)?.text = appName
            }
        }
    }
}
