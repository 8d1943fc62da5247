/*
 * Shows a paged, pull-to-refresh list of notifications driven by NotificationsViewModel. onCreate
 * registers one NotificationsObserver per view-model LiveData, each with a case id, so the list,
 * spinner, taps and toasts are all handled there. onViewCreated attaches the lazily built layout
 * manager, date-header decoration and adapter, which are kept across view recreation. The menu
 * action and item taps hand work to action objects launched through the view model, while onResume
 * and swipe-to-refresh ask the view model to reload.
 */
package notifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.Notification
import app.navigation2.BaseFragment
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.notifications.NotificationsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import app.feed.NewsFragmentListener
import app.image.AvatarImageLoader
import kotlinx.coroutines.launch
import io.noties.markwon.Markwon
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseFragment(), NotificationClickListener {

    /**
     * Resolved through Koin, which binds it in the NotificationsFragment scope declared in
     * NotificationsModule.
     */
    val viewModel: NotificationsViewModel by viewModel()
    private val session: AvatarImageLoader by inject()
    private val theme: Markwon by inject()

    /**
     * Built once per fragment instance and reused when the view is recreated, so the list it holds
     * survives view teardown.
     */
    val adapter: NotificationsAdapter by lazy {
        NotificationsAdapter(this, this, session, theme)
    }
    /**
     * The same instance is reattached to each new RecyclerView, which is why onDestroyView
     * detaches it from the old one.
     */
    private val layoutManager: SmootherScrollingLinearLayoutManager by lazy {
        SmootherScrollingLinearLayoutManager(requireContext())
    }

    /**
     * Receives the adapter so the decoration can draw date headers against the adapter's items.
     */
    private val decoration: NotificationDateHeaderDecoration by lazy {
        NotificationDateHeaderDecoration(requireContext(), adapter)
    }

    /**
     * Stays null when the host does not implement NewsFragmentListener, which turns the
     * blog-article callback in NotificationsObserver into a no-op.
     */
    var listener: NewsFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is NewsFragmentListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Case ids match the branches in NotificationsObserver: 0 paged list, 1 refresh flag, 2
        // read-all flag, 3 tapped notification, 4 read-all toast event. They are bound to the
        // fragment lifecycle, not the view lifecycle, so they are registered once per fragment.
        viewModel.pagedNotifications.observe(this, NotificationsObserver(this, 0))
        viewModel.mutableRefreshing.observe(this, NotificationsObserver(this, 1))
        viewModel.readAllInProgress.observe(this, NotificationsObserver(this, 2))
        viewModel.notification.observe(this, NotificationsObserver(this, 3))
        viewModel.showToastEvent.observe(this, NotificationsObserver(this, 4))

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_notifications, container, false)

    override fun onDestroyView() {
        // A RecyclerView LayoutManager can belong to only one RecyclerView, so it is cleared
        // before the view goes away. Without this, reattaching the reused instance in the next
        // onViewCreated would throw.
        view?.findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView)?.layoutManager = null
        super.onDestroyView()

        listener = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuNotificationFragmentReadAll -> {
                // The action receives the view model; progress is reported through
                // readAllInProgress, which is observed as case 2.
                viewModel.launch { MarkAllReadAction(viewModel)() }
            }
            else -> return false
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        val tracker = viewModel.invalidationTracker
        // Reloads only when both conditions hold. For example, a last refresh 90 000 ms ago with
        // first visible position 0 reloads. A refresh 30 000 ms ago, or a list scrolled to
        // position 5, does not.
        val shouldRefresh = System.currentTimeMillis() - tracker.lastRefreshTime > 60_000L &&
                layoutManager.findFirstVisibleItemPosition() < 2

        if (shouldRefresh) {
            viewModel.refreshNotifications()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView).apply {
            layoutManager = this@NotificationsFragment.layoutManager
            addItemDecoration(decoration)
            adapter = this@NotificationsFragment.adapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.notificationsSwipeRefreshLayout).apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.action_color))
            // Only starts the reload; the spinner is turned off by the mutableRefreshing observer
            // (case 1), not here.
            setOnRefreshListener { viewModel.refreshNotifications() }
        }

        // Set the toolbar title from the ViewModel.
        activity?.title = viewModel.title
    }

    override fun onNotificationClick(notification: Notification) {
        // Marking read and any follow-up work happen inside MarkSingleReadAction; navigation for
        // the tapped item arrives later through the notification LiveData (case 3).
        viewModel.launch { MarkSingleReadAction(viewModel, notification)() }
    }

    /**
     * Does nothing on an empty list; otherwise marks everything seen before animating to the top.
     */
    fun scrollToTop() {
        if (adapter.itemCount > 0) {
            viewModel.markAllNotificationsSeen()
            requireView().findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView).smoothScrollToPosition(0)
        }
    }

    /**
     * Called from NotificationsObserver when navigation fails. Each call adds another case-5
     * observer on noPermissionSubtitle, tied to the view lifecycle, that shows its String as a
     * toast.
     */
    fun observeErrors() = with(viewModel) {
        noPermissionSubtitle.observe(viewLifecycleOwner,
                NotificationsObserver(this@NotificationsFragment, 5))
    }
}
