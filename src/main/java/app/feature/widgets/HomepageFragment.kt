/*
 * Hosts the home page: a RecyclerView of widgets fed by HomepageViewModel, wrapped in a
 * pull-to-refresh layout. After the view is created, three LiveData streams drive the screen:
 * loading toggles the refresh spinner, widgets replaces the adapter's content, and landingPage
 * messages appear as toasts. Poll callbacks run the matching view model call in a coroutine and
 * swap the single widget at the given position for the result. The landing page is reloaded on
 * every resume, and the injected layout manager is detached when the view is destroyed.
 */
package app.feature.widgets

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.widgets.WidgetEntry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.decoration.ContactsConfig
import app.di.ActionDispatcher
import app.dispatch.FileChooserClient
import app.feature.password.StringResultListener
import app.navigation.BaseWebFragment
import app.polls.PollVoteUpdateListener
import app.ui.decoration.BottomItemDecoration
import app.ui.viewholder.HomepageWidgetAdapter
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class HomepageFragment : BaseWebFragment(0), StringResultListener, PollVoteUpdateListener {

    val viewModel: HomepageViewModel by viewModel()
    private val answerAdapter: HomepageWidgetAdapter by inject()
    private val topDecoration: ContactsConfig by inject()
    private val bottomDecoration: BottomItemDecoration by inject()
    private val layoutManager: LinearLayoutManager by inject()

    override fun onResult(url: String) {
        urlNavigator.openUrl(url)
    }

    /**
     * The client holds the fragment through a WeakReference, so it does not keep a destroyed
     * fragment from being garbage-collected.
     */
    override fun createViewBinding(): FileChooserClient = FileChooserClient(WeakReference(this))

    override fun updateSelectedAnswer(
        widgetId: String,
        optionId: String,
        selectedAnswerPosition: Int,
        isAnswerSelected: Boolean
    ) {
        // The view model call suspends inside launch. Its returned widget replaces the one at
        // selectedAnswerPosition only after that call completes.
        launch {
            answerAdapter.replaceWidget(
                viewModel.getPollItemNetwork(
                    widgetId,
                    optionId,
                    isAnswerSelected
                ), selectedAnswerPosition
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_homepage, container, false)

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning to the screen reloads the
        // landing page.
        viewModel.loadLandingPage(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager, both decorations and the adapter are injected instances, attached
        // here to the newly created view.
        requireView().findViewById<RecyclerViewSupportingEmptyState>(R.id.homepageFragmentRecyclerView)
            .run {
                layoutManager = this@HomepageFragment.layoutManager
                addItemDecoration(this@HomepageFragment.bottomDecoration)
                addItemDecoration(this@HomepageFragment.topDecoration)
                adapter = answerAdapter
            }

        requireView().findViewById<SwipeRefreshLayout>(R.id.homepageSwipeRefreshLayout)
            .setOnRefreshListener(ActionDispatcher(this))

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for each new view.
        viewModel.loading.observe(viewLifecycleOwner, ::setRefreshing)
        viewModel.widgets.observe(viewLifecycleOwner) { it.let(::updateWidgets) }
        viewModel.landingPage.observe(viewLifecycleOwner) { it.let(::initLandingPage) }
    }

    override fun onDestroyView() {
        // RecyclerView rejects a layout manager that is still attached to another RecyclerView.
        // Clearing it here releases the injected instance so a recreated view can take it.
        view?.findViewById<RecyclerViewSupportingEmptyState>(R.id.homepageFragmentRecyclerView)?.layoutManager = null
        super.onDestroyView()
    }

    override fun deleteSelectedAnswer(
        widgetId: String,
        optionId: String,
        answerId: String?,
        position: Int
    ) {
        launch {
            answerAdapter.replaceWidget(viewModel.deleteSelectedAnswer(widgetId, optionId, answerId), position)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebinds every item so the rows are bound again under the new configuration.
        requireView().findViewById<RecyclerViewSupportingEmptyState>(R.id.homepageFragmentRecyclerView).adapter?.notifyDataSetChanged()
    }

    private fun setRefreshing(refreshing: Boolean?) {
        // A null value counts as not refreshing.
        requireView().requireViewById<SwipeRefreshLayout>(R.id.homepageSwipeRefreshLayout).isRefreshing = refreshing == true
    }

    private fun updateWidgets(widgets: List<WidgetEntry>?) {
        // A null list clears all widgets.
        answerAdapter.setWidgets(widgets.orEmpty())
    }

    /**
     * Messages of the landing page, such as a failed poll vote, are shown as a toast.
     */
    private fun initLandingPage(message: String?) {
        if (!message.isNullOrBlank()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
