/*
 * Waits until the feed tabs are ready, then configures the HomeActivity app bar. With exactly one
 * tab, the bar lifts on scroll of that tab's list. Otherwise lift-on-scroll is turned off and the
 * bar's outline is removed.
 */
package app.feed

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.google.android.material.appbar.AppBarLayout

internal suspend fun HomeFeedsFragment.applyLiftOnScroll() {
    awaitTabsReady()
    if (activity is HomeActivity) {
        val appBarLayout =
            activity?.findViewById<AppBarLayout?>(R.id.home_activity_app_bar_layout) ?: return
        // With a single tab, a "timeline" key targets the timeline RecyclerView and any other key
        // targets the news list.
        if (feedsTabAdapter.itemCount == 1) {
            appBarLayout.isLiftOnScroll = true
            appBarLayout.liftOnScrollTargetViewId =
                if (feedsTabAdapter.getApp(0).key == "timeline") {
                    R.id.timelineFragmentRecyclerView
                } else {
                    R.id.news_fragment_recycler
                }
        } else {
            appBarLayout.isLiftOnScroll = false
            if (appBarLayout.outlineProvider != null) {
                // The outline provider is saved on the fragment before being cleared. The null
                // check stops a repeated call from overwriting the saved provider with null.
                outlineProvider = appBarLayout.outlineProvider
                appBarLayout.outlineProvider = null
            }
        }
    }
}
