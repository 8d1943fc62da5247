/*
 * Shows one community's details. Each piece of view-model LiveData goes to a
 * CommunityDetailsObserver told apart by an index, and the activity handles community-action and
 * news-feed callbacks. Those callbacks start joins and leaves in the view model and switch between
 * the feed and a single news item inside detailsFragment. Every use of that fragment is null-safe,
 * so while it is null those calls do nothing.
 */
package com.quaranix.messenger.android.feature.communities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.chat.storage.NewsItem
import app.communities.CommunityActionListener
import app.communities.CommunityDetailsObserver
import app.communities.CommunityDetailsViewModel
import app.documents.FileDetailsObserver
import app.feed.FeedsContainerFragment
import app.feed.NewsFragmentListener
import app.image.AvatarImageLoader
import app.observer.ViewClickHandler
import app.ui3.setCollapsingScrollable
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Community
import com.google.android.material.appbar.CollapsingToolbarLayout
import common.ui.activity.BaseActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class CommunityDetailsActivity : BaseActivity(), NewsFragmentListener, CommunityActionListener {

    /**
     * Koin scopes the view model to this activity, so it survives configuration changes.
     */
    val viewModel: CommunityDetailsViewModel by viewModel()
    /**
     * The loader is resolved only when .value is first read.
     */
    val imageLoader: Lazy<AvatarImageLoader> = inject()

    var detailsFragment: FeedsContainerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_details)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ViewClickHandler(this))

        viewModel.communityMediator.observe(this, FileDetailsObserver.COMMUNITY_DETAILS)

        // Each index must match the LiveData it is paired with, because the observer uses it to
        // choose how to handle the value.
        viewModel.communityDetails.observe(this, CommunityDetailsObserver(this, 0))
        viewModel.finishEvent.observe(this, CommunityDetailsObserver(this, 1))
        viewModel.members.observe(this, CommunityDetailsObserver(this, 2))
        viewModel.membershipAllowed.observe(this, CommunityDetailsObserver(this, 3))
        viewModel.leaveResult.observe(this, CommunityDetailsObserver(this, 4))
    }

    /**
     * Back first closes an open news item inside the fragment; only when none is open does the
     * activity handle it.
     */
    override fun onBackPressed() {
        if (detailsFragment?.isNewsDetailsShown == true) {
            detailsFragment?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCommunityMenuOpened(item: Community) {
        viewModel.joinCommunity(item)
    }

    override fun onCommunitySelected(item: Community) {
    }

    override fun onNewsItemSelected(newsItem: NewsItem) {
        detailsFragment?.openNewsDetails(newsItem)
        // Hides the community header while a news item is open; onFeedUpdated reverses both steps,
        // so the two methods must stay in step.
        findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar).also {
            it.visibility = View.GONE
            it.setCollapsingScrollable(false)
        }
    }

    override fun onFeedUpdated() {
        detailsFragment?.showFeedsFragment()
        findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar).also {
            it.visibility = View.VISIBLE
            it.setCollapsingScrollable(true)
        }
    }

    override fun onInviteAccepted(item: Community) {
        viewModel.joinCommunity(item)
    }

    override fun onInviteRejected(item: Community) {
        viewModel.leaveCommunity(item)
    }

    override fun onLeaveRequested(item: Community) {
        // The leave runs in the activity's coroutine scope and is not awaited, so the back step
        // below happens before it finishes.
        launch {
            viewModel.leaveCommunity(item)
        }

        // A non-public community closes the screen, or first closes an open news item, since this
        // goes through onBackPressed.
        if (!item.communityIsPublic) {
            onBackPressed()
        }
    }

    override fun onJoinRequested(item: Community) {
        viewModel.joinCommunity(item)
    }

    override fun onLoadingStateChanged(loading: Boolean) {}
}
