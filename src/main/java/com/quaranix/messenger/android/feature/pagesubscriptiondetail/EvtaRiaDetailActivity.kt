/*
 * Shows one page's detail with a collapsing header, a subscribe control and an embedded news feed.
 * onCreate attaches PageObserver instances to the view model's page and subscription LiveData. It
 * also wires the toolbar and the subscribe layout to ClickListener instances, each told apart by
 * an integer argument. Feed callbacks toggle the header: selecting a news item hides it and turns
 * its collapsing scroll off, and a feed update shows it again. Back first closes an open news
 * detail before leaving the screen.
 */
package com.quaranix.messenger.android.feature.pagesubscriptiondetail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Page
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.feed.FeedsContainerFragment
import app.feed.NewsFragmentListener
import app.image.AvatarImageLoader
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.draritor.ClickListener
import app.draritor.PageObserver
import app.draritor.onSubscriptionButtonClicked
import app.draritor.SubscriptionCallback
import app.chat.storage.NewsItem
import app.ui3.setCollapsingScrollable

class EvtaRiaDetailActivity : BaseActivity(), NewsFragmentListener, SubscriptionCallback {
    companion object {
        const val INITIAL_PAGE_INDEX = 0
    }

    private val viewModel by viewModel<EvtaRiaDetailViewModel>()

    /**
     * Resolved through Koin the first time the Lazy's value is read.
     */
    val imageLoader: Lazy<AvatarImageLoader> = inject()

    /**
     * Stays null until something assigns the feed container. Every use goes through a safe call,
     * so callbacks that arrive before then do nothing.
     */
    var newsFragment: FeedsContainerFragment? = null

    private var pendingUpdate = false

    override fun onSubscriptionChanged() {
        // A missing page or missing data falls back to Page.EMPTY. For a page marked autoSubscribe
        // the subscription change is ignored.
        if ((viewModel.pageLiveData.value?.data ?: Page.EMPTY).autoSubscribe) {
            return
        }
        // Runs in the view model's own coroutine scope, so the work is tied to the view model
        // rather than to this activity.
        viewModel.launch { viewModel.onSubscriptionButtonClicked() }
    }

    override fun onFeedUpdated() {
        newsFragment?.showFeedsFragment()
        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.pageSubCollapsingToolbar)
        collapsingToolbar.visibility = View.VISIBLE
        collapsingToolbar.setCollapsingScrollable(true)
    }

    override fun onBackPressed() {
        val currentFragment = newsFragment
        // When a news detail is open, back closes it inside the fragment and stays on this screen.
        // Only otherwise does the default back handling run.
        if (currentFragment?.isShowingNewsDetails == true) {
            currentFragment.onBackPressed()
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setContentView(R.layout.activity_page_subscription_detail)

        // Observers are bound to this activity's lifecycle. They get updates only while it is
        // started and are removed when it is destroyed.
        viewModel.pageLiveData.observe(this, PageObserver(this, 0))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener(
            ClickListener(this, 0)
        )
        // Tints the navigation icon white when the toolbar has one; with no icon nothing changes.
        toolbar.navigationIcon?.setTint(androidx.core.content.ContextCompat.getColor(this, R.color.white))

        findViewById<FrameLayout>(R.id.subscribeToPageLayout).setOnClickListener(
            ClickListener(this, 1)
        )
        toolbar.setNavigationOnClickListener(
            ClickListener(this, 2)
        )

        viewModel.isSubscribed.observe(
            this,
            PageObserver(this, 1)
        )
    }


    override fun onNewsItemSelected(newsItem: NewsItem) {
        newsFragment?.openNewsDetails(newsItem)
        val collapsingToolbar =
            findViewById<CollapsingToolbarLayout>(R.id.pageSubCollapsingToolbar).apply {
                visibility = View.GONE
                setCollapsingScrollable(false)
            }
    }


    override fun onLoadingStateChanged(loading: Boolean) {}
}
