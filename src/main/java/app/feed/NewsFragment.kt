/*
 * Shows the paged news feed in a RecyclerView with pull-to-refresh, and passes item clicks, feed
 * updates and loading changes to the host Activity. One shared observer receives the view-model
 * and refresh-state streams and dispatches on the runtime type of each value: a list goes to the
 * adapter, a Boolean or String updates the spinner, an Int scrolls. Streams registered in onCreate
 * use the fragment as owner, while pagePublic is bound to the view lifecycle. The host must
 * implement NewsFragmentListener before attach.
 */
package app.feed

import androidx.paging.PagedList
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.chat.storage.NewsItem
import app.chat.storage.SessionPreferences
import app.image.AvatarImageLoader
import app.navigation2.BaseFragment
import app.navigation2.FeatureManager
import app.repository2.RefreshStateHolder
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.NewsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import app.ui.decoration.ContactsConfig
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class NewsFragment : BaseFragment(), NewsItemListener {
    private var listener: NewsFragmentListener? = null
    
    private val layoutManager: SmootherScrollingLinearLayoutManager by inject(named("NewsLayoutManager"))
    private val adapter: NewsAdapter by inject()
    private val decoration: ContactsConfig by inject()
    private val sessionPreferences: SessionPreferences by inject()
    private val viewModel: NewsViewModel by viewModel()
    private val featureManager: FeatureManager by inject()
    private val avatarImageLoader: AvatarImageLoader by inject()
    private val refreshStateHolder: RefreshStateHolder by inject()

    fun scrollToTop() {
        // Return if nothing to scroll
        if (0 == adapter.itemCount) {
            return
        }

        // Do smooth scroll to the top otherwise
        requireView().requireViewById<RecyclerView>(R.id.news_fragment_recycler).smoothScrollToPosition(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that is not a NewsFragmentListener fails at once.
        listener = context as? NewsFragmentListener
                ?: throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is only set again in onAttach, so the safe calls drop callbacks until then.
        listener = null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_news, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The feed is fetched only on first creation, not when restored from saved state.
        if (savedInstanceState == null) viewModel.refreshNewsFeed()

        // These use the fragment as owner, so they stay registered across view recreation and can
        // fire while no view exists.
        viewModel.newsPages.observe(this, newsObserver)
        viewModel.refreshing.observe(this, newsObserver)
        viewModel.filterText.observe(this, newsObserver)
        viewModel.pageId.observe(this, newsObserver)
        viewModel.selectedPage.observe(this, newsObserver)
        refreshStateHolder.refreshNews.observe(this, newsObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().requireViewById<RecyclerView>(R.id.news_fragment_recycler).layoutManager = layoutManager
        requireView().requireViewById<RecyclerView>(R.id.news_fragment_recycler).addItemDecoration(decoration)
        requireView().requireViewById<RecyclerView>(R.id.news_fragment_recycler).adapter = adapter

        // Tints the refresh spinner with the action colour resolved from the layout's context.
        requireView().requireViewById<SwipeRefreshLayout>(R.id.newsSwipeRefreshLayout).setColorSchemeColors(ContextCompat.getColor(requireView().requireViewById<SwipeRefreshLayout>(R.id.newsSwipeRefreshLayout).context, R.color.action_color))
        // Pulling down requests a new feed; the spinner state is then driven by the refreshing
        // stream.
        requireView().requireViewById<SwipeRefreshLayout>(R.id.newsSwipeRefreshLayout).setOnRefreshListener {
            viewModel.refreshNewsFeed()
        }

        // Bound to the view lifecycle, so it is removed with the view and added again for each new
        // view.
        viewModel.pagePublic.observe(viewLifecycleOwner, newsObserver)
    }

    override fun onNewsItemClicked(newsItem: NewsItem) {
        listener?.onNewsItemSelected(newsItem)
    }

    override fun onLinkClicked(linkId: String?) {
        // A null link id is ignored; otherwise the page with that id is loaded.
        linkId?.let(viewModel::loadNewsPage)
    }

    /**
     * Dispatch is by runtime type only, so any List is taken as a PagedList of news items, both
     * Boolean streams share the spinner branch, and any Int scrolls to that position.
     */
    private val newsObserver = Observer<Any> { value -> // todo get rid of ugly cast
        when (value) {
            is List<*> -> adapter.submitList(value as PagedList<NewsItem>) {
                // Runs after the list diff is applied, which may land after the view is gone;
                // onFeedUpdated fires only once loading has finished and while the list is in sight
                // (an opened article stores itself in the feed, which must not close it).
                if (firsLoadingDone() && view?.isShown == true) listener?.onFeedUpdated()
                // refreshLayout calls requireView, so it is skipped once the view is gone.
                if (view != null) refreshLayout()
            }
            is Boolean -> {
                refreshLayout()
                // Reports the spinner state that refreshLayout just copied from refreshing.
                listener?.onLoadingStateChanged(requireView().requireViewById<SwipeRefreshLayout>(R.id.newsSwipeRefreshLayout).isRefreshing)
            }
            is String -> refreshLayout()
            is Int -> requireView().requireViewById<RecyclerView>(R.id.news_fragment_recycler).scrollToPosition(value)
        }
    }

    /**
     * True once refreshing is false; the !! needs refreshing to hold a value whenever this is
     * called.
     */
    private fun firsLoadingDone() = !viewModel.refreshing.value!!

    private fun refreshLayout() {
        // Mirrors the view model's refreshing flag onto the spinner, and needs a created view.
        requireView().requireViewById<SwipeRefreshLayout>(R.id.newsSwipeRefreshLayout).isRefreshing = viewModel.refreshing.value!!
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
