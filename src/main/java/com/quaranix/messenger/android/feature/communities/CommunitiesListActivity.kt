/*
 * Hosts the communities screen: a collapsing toolbar over a ViewPager2 of community lists, with
 * tabs linked through TabLayoutMediator. The title text arrives as translated LiveData observed by
 * ObserverDispatcher. Back and search share CommunitiesToolbarClickListener, told apart by an
 * index. An intent extra can open the screen on the invitations tab.
 */
package com.quaranix.messenger.android.feature.communities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.communities.CommunitiesToolbarClickListener
import app.communities.CommunityPagerAdapter
import app.di.ActionDispatcher
import app.observer.ObserverDispatcher
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.ui.activity.BaseActivity
import org.koin.core.component.inject

class CommunitiesListActivity : BaseActivity() {

    /**
     * Lazy, so the pager adapter is built on first use in onCreate rather than while the activity
     * is being constructed.
     */
    private val adapter by lazy { CommunityPagerAdapter(this) }
    val translationsRepository: TranslationsProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_communities_list)
        setSupportActionBar(findViewById(R.id.detail_screen_toolbar))
        // Cleared so the action bar shows no default label.
        supportActionBar?.title = null
        // The cast requires the toolbar's parent to be an AppBarLayout; these flags scroll the
        // toolbar away with the content and bring it back on any upward scroll.
        findViewById<Toolbar>(R.id.detail_screen_toolbar).layoutParams.apply {
            (this as AppBarLayout.LayoutParams).scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
        // The observation is tied to this activity's lifecycle and stops when it is destroyed.
        translationsRepository.getLiveString(R.string.communities_title).observe(
            this,
            ObserverDispatcher(this)
        )
        findViewById<ImageButton>(R.id.detail_screen_toolbar_back).setOnClickListener(
            CommunitiesToolbarClickListener(this, 0)
        )
        findViewById<ImageView>(R.id.detailScreenToolbarSearch).also { searchButton ->
            searchButton.visibility = View.VISIBLE
            searchButton.setOnClickListener(
                CommunitiesToolbarClickListener(this, 1)
            )
        }
        findViewById<ViewPager2>(R.id.communitiesViewPager).also { viewPager ->
            viewPager.adapter = adapter
            // Swiping is off, so pages change only when a tab is selected.
            viewPager.isUserInputEnabled = false
        }
        findViewById<TabLayout>(R.id.communitiesTabLayout).also { tabLayout ->
            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    tabLayout.context,
                    R.color.action_color
                )
            )
            tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        // attach() throws if the pager has no adapter yet, so this must follow the adapter
        // assignment above; ActionDispatcher sets up each tab.
        TabLayoutMediator(
            findViewById(R.id.communitiesTabLayout),
            findViewById(R.id.communitiesViewPager),
            ActionDispatcher(this)
        ).attach()
        // This runs after attach so the tabs exist; the tab index is the enum ordinal, so if
        // INVITATIONS were the third constant (ordinal 2) the third tab would be selected, and an
        // index with no tab selects nothing.
        if (intent.getBooleanExtra("showInviteList", false)) {
            findViewById<TabLayout>(R.id.communitiesTabLayout).getTabAt(
                CommunityLocalType.INVITATIONS.ordinal
            )?.select()
        }
    }
}
