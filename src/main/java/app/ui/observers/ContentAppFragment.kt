/*
 * Shows the widgets of one content app in a list with pull-to-refresh. The view model comes from
 * the fragment's scope, keyed by the "contentAppId" argument. It exposes loading state, widgets
 * and a UI model as LiveData, which onViewCreated binds to the spinner, the adapter and the
 * empty-state text. Every reload runs as a RefreshContentAppWidgetsAction in the view model's
 * coroutine scope. Resume loads unforced, a swipe forces, and poll vote changes first store or
 * withdraw the vote and then force a reload.
 */
package app.ui.observers

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch.FileChooserClient
import app.feature.password.StringResultListener
import app.navigation.BaseWebFragment
import app.polls.PollVoteUpdateListener
import app.ui.decoration.BottomItemDecoration
import app.ui.decoration.ContactsConfig
import app.ui.viewholder.HomepageWidgetAdapter
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.lang.ref.WeakReference

/**
 * The "content" app page of the feeds pager: the widgets of one content app (argument
 * "contentAppId"), loaded through ContentAppViewModel and shown by the homepage widget adapter.
 */
class ContentAppFragment : BaseWebFragment(R.layout.fragment_content_app), StringResultListener,
    PollVoteUpdateListener {

    /**
     * Resolved lazily on first use, so arguments must be set by then. A missing "contentAppId" is
     * passed on as null.
     */
    val viewModel: ContentAppViewModel by lazy {
        scope.get { parametersOf(arguments?.getString("contentAppId")) }
    }
    private val widgetAdapter: HomepageWidgetAdapter by inject()
    private val layoutManager: LinearLayoutManager by inject()
    private val topDecoration: ContactsConfig by inject()
    private val bottomDecoration: BottomItemDecoration by inject()

    /**
     * A string result is treated as a URL and navigated to.
     */
    override fun onResult(value: String) {
        urlNavigator.navigateFromUrl(value)
    }

    /** Stores the vote, then reloads the widgets so the poll shows the new state. */
    override fun updateSelectedAnswer(widgetId: String, optionId: String, selectedAnswerPosition: Int, isAnswerSelected: Boolean) {
        viewModel.launch {
            // The vote action is awaited before the forced refresh, so the reload sees the stored
            // answer.
            UpdateSelectedAnswerAction(viewModel, widgetId, optionId, isAnswerSelected)()
            RefreshContentAppWidgetsAction(viewModel, true)()
        }
    }

    /** Withdraws the vote, then reloads the widgets. */
    override fun deleteSelectedAnswer(widgetId: String, optionId: String, answerId: String?, position: Int) {
        viewModel.launch {
            // The vote is withdrawn through the widget repository's refreshTranslations, with an
            // answer id that may be null. The forced reload starts only after that call returns.
            viewModel.widgetRepository.refreshTranslations(widgetId, optionId, answerId, true)
            RefreshContentAppWidgetsAction(viewModel, true)()
        }
    }

    override fun createViewBinding(): FileChooserClient = FileChooserClient(WeakReference(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.requireViewById<RecyclerViewSupportingEmptyState>(R.id.contentAppFragmentRecyclerView).run {
            layoutManager = this@ContentAppFragment.layoutManager
            // RecyclerView adds up the offsets of both decorations for each item: the bottom one
            // spaces items below, the top one adds a margin above.
            addItemDecoration(this@ContentAppFragment.bottomDecoration)
            addItemDecoration(this@ContentAppFragment.topDecoration)
            adapter = widgetAdapter
        }
        val refreshLayout = view.requireViewById<SwipeRefreshLayout>(R.id.contentAppRefreshLayout)
        // A swipe always forces the reload, unlike the unforced load on resume.
        refreshLayout.setOnRefreshListener { refresh(true) }

        // A null value counts as not loading and hides the spinner.
        viewModel.isLoading.observe(viewLifecycleOwner) { refreshLayout.isRefreshing = it == true }
        viewModel.contentWidgets.observe(viewLifecycleOwner) { widgetAdapter.setWidgets(it) }
        viewModel.uiModel.observe(viewLifecycleOwner) {
            // When the model is not a ContentAppUIModel, the cast yields null and the empty
            // message is cleared.
            view.requireViewById<TextView>(R.id.emptyMessageText).text =
                (it as? ContentAppViewModel.ContentAppUIModel)?.emptyWidgetsMessage
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the page reloads the widgets without forcing.
        refresh(false)
    }

    private fun refresh(forceRefresh: Boolean) {
        // Each call launches its own action; nothing here cancels an earlier one still running.
        viewModel.launch { RefreshContentAppWidgetsAction(viewModel, forceRefresh)() }
    }
}
