/*
 * Tells HomeFeedsFragment when a pager page is selected and reports that page's tab as an AppTab.
 */
package app.feed

import androidx.viewpager2.widget.ViewPager2
import com.quaranix.messenger.android.feature.apps.AppTab
import java.util.Locale

class AppsPageListener(private val host: HomeFeedsFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        host.onFragmentVisible()
        val tab = host.feedsTabAdapter.getApp(position)
        // Locale.US keeps the uppercased key matching enum names on any device locale. A key with
        // no AppTab constant makes valueOf throw, and a null feedsHost skips the call.
        host.feedsHost?.onAppClicked(AppTab.valueOf(tab.key.uppercase(Locale.US)))
    }
}
