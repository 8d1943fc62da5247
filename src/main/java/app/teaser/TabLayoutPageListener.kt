/*
 * Keeps a TabLayout indicator in step with a looping ViewPager2. setUpWithAdapter builds one
 * non-clickable tab per slide and then registers this callback. After that, whenever a scroll
 * settles, the tab for the most recently selected page is chosen.
 */
package app.teaser

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

internal class TabLayoutPageListener(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val tabCount: Int,
) : ViewPager2.OnPageChangeCallback() {

    private var scrollState = ViewPager2.SCROLL_STATE_IDLE

    private var currentPosition = 0

    private val tabs = mutableListOf<TabLayout.Tab>()

    override fun onPageScrollStateChanged(state: Int) {
        val previousScrollState = scrollState
        scrollState = state
        if (state == ViewPager2.SCROLL_STATE_IDLE && previousScrollState != ViewPager2.SCROLL_STATE_IDLE) {
            // Page positions run far past tabCount, so the modulo folds them back onto a tab; page
            // 301 with three tabs selects tab 1.
            tabLayout.selectTab(tabs[currentPosition % tabCount], true)
        }
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    fun setUpWithAdapter() {
        if (tabs.size > 0) throw IllegalStateException("Already attached!")
        tabLayout.removeAllTabs()
        repeat(tabCount) {
            val tab: TabLayout.Tab = tabLayout.newTab()
            tab.view.isClickable = false
            tabLayout.addTab(tab, it)
            tabs.add(tab)
        }
        // Register once the tabs are set up
        viewPager.registerOnPageChangeCallback(this)
    }
}
