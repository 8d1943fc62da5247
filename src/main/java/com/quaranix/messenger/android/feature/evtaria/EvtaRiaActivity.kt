/*
 * Builds a screen with a toolbar, a back button, a search icon and a tab strip bound to a
 * ViewPager2 of pages. onCreate inflates the layout first, then turns the toolbar into the action
 * bar and sets its scroll behaviour and title. It wires the two buttons to PageClickListener
 * instances that differ only in their integer argument. Finally TabLayoutMediator links the tab
 * strip to the pager, with ActionDispatcher passed in to set up each tab.
 */
package com.quaranix.messenger.android.feature.evtaria

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.di.ActionDispatcher
import pages.PageClickListener
import app.evtaria.PagesPagerAdapter

class EvtaRiaActivity : BaseActivity() {

    companion object {
        const val INITIAL_PAGE_INDEX = 0
    }

    /**
     * Created lazily on first access in onCreate, so the activity holds one adapter instance from
     * then on.
     */
    private val tabAdapter: PagesPagerAdapter by lazy {
        PagesPagerAdapter(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_subscription)

        setSupportActionBar(findViewById<Toolbar>(R.id.detail_screen_toolbar))

        // The action bar title is cleared so that only the separate title TextView shows text.
        supportActionBar?.apply {
            setTitle(null)
        }
        // The cast holds only while the toolbar's parent is an AppBarLayout. Scroll plus
        // enter-always makes the toolbar scroll away with the content and come back on any
        // downward scroll.
        val params = findViewById<Toolbar>(R.id.detail_screen_toolbar).layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS

        findViewById<TextView>(R.id.detail_screen_toolbar_title).text = getString(R.string.pages_title)

        findViewById<ImageButton>(R.id.detail_screen_toolbar_back).setOnClickListener(
            PageClickListener(this, 0)
        )

        findViewById<ImageView>(R.id.detailScreenToolbarSearch).apply {
            visibility = View.VISIBLE
            setOnClickListener(
                PageClickListener(this@EvtaRiaActivity, 1)
            )
        }

        // tabs
        findViewById<ViewPager2>(R.id.pagesViewPager).apply {
            adapter = tabAdapter
            // Swiping is off, so pages change only through the tabs.
            isUserInputEnabled = false
        }


        findViewById<TabLayout>(R.id.pagesTabLayout).apply {
            setSelectedTabIndicatorColor(
                androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.action_color
                )
            ) // Set the color
            tabGravity = TabLayout.GRAVITY_CENTER
            tabMode = TabLayout.MODE_SCROLLABLE
        }

        // attach() needs the pager's adapter to be set already, which is why the adapter is
        // assigned above. The mediator then creates one tab per adapter page.
        TabLayoutMediator(
            findViewById(R.id.pagesTabLayout),
            findViewById(R.id.pagesViewPager),
            ActionDispatcher(this)
        ).attach()
    }
}
