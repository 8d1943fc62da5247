/*
 * Turns LiveData emissions from NotificationsViewModel into UI work on NotificationsFragment. The
 * list branch swaps between the empty state and the list, feeds the adapter and marks
 * notifications seen. The flag branches drive the swipe spinner, and the notification branch
 * routes a tapped item by its target name to a navigator. Navigation failures register further
 * observers (case 5 or 6) whose later String emissions appear as toasts.
 */
package notifications

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.Notification
import app.ui3.postAfterItemAnimations
import app.util.showFragmentToast
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.network.exceptions.ModuleNotSupportedException
import kotlinx.coroutines.launch
import app.chat.storage.NewsItem

/**
 * One observer class serves every LiveData of the fragment; caseId picks the branch, so the cast
 * of t in each branch must match the LiveData it was registered on (0 paged list, 1 and 2 Boolean,
 * 3 Notification, 4 any event, 5 and others String).
 */
class NotificationsObserver(private val fragment: NotificationsFragment, private val caseId: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pagedNotifications = t as PagedList<NotificationUIListItem>?
                val viewModel = fragment.viewModel
                val requireView = fragment.requireView()
                // Toggle the empty state view and the list by the state of the notification list
                when (if (pagedNotifications == null) 0 else if (pagedNotifications.isEmpty()) 1 else 2) {
                    0 -> {
                        requireView.findViewById<LinearLayout>(R.id.emptyStateView).visibility = View.GONE
                        requireView.findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView).visibility = View.GONE
                    }
                    1 -> {
                        requireView.findViewById<LinearLayout>(R.id.emptyStateView).visibility = View.VISIBLE
                        requireView.findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView).visibility = View.GONE
                    }
                    2 -> {
                        requireView.findViewById<LinearLayout>(R.id.emptyStateView).visibility = View.GONE
                        requireView.findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView).visibility = View.VISIBLE
                    }
                }
                // The second argument is null, so no callback runs when the diff is committed.
                fragment.adapter.submitList(pagedNotifications, null)
                val recyclerView = requireView.findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView)
                // Only scrolls when no item animation is running and something is in the list;
                // scrolling to the top runs after the animation finishes so the jump does not fight the diff
                // animation.
                if (!recyclerView.isAnimating && fragment.adapter.itemCount > 0) {
                    recyclerView.postAfterItemAnimations { it.scrollToPosition(0) }
                }
                // Runs on every emission, including null and empty lists.
                viewModel.markAllNotificationsSeen()
            }
            1 -> {
                val bool = t as Boolean
                val refreshingLayout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.notificationsSwipeRefreshLayout)
                refreshingLayout.isRefreshing = bool
            }
            2 -> {
                val readAllInProgress = t as Boolean
                val refreshingLayout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.notificationsSwipeRefreshLayout)
                // Shares one spinner with case 1, so whichever flag arrives last decides it. For
                // example, refresh emitting false while read-all is still true hides the spinner.
                refreshingLayout.isRefreshing = readAllInProgress
            }
            3 -> {
                // A null emission is ignored; a notification without a target does nothing.
                val notification = t as Notification? ?: return
                try {
                    // Unknown target names match no branch and are ignored. Most branches skip
                    // when params is null, but wiki-article and blog-article pass params through
                    // unchecked.
                    notification.target?.let { target ->
                        when (target.name) {
                            "timeline_item" -> target.params?.let {
                                fragment.urlNavigator.navigateFromUrl(fragment.appNavigator.buildTimelineItemUrl(it))
                            }
                            "wiki-article" -> fragment.urlNavigator.navigateFromUrl(fragment.appNavigator.buildWikiArticleUrl(target.params))
                            "blog-article" -> {
                                val viewModel = fragment.viewModel
                                // Runs in the view model's own scope. The first lambda wraps the
                                // result in a NewsItem for the host listener, and the second shows
                                // a failure message as a toast.
                                viewModel.viewModelScope.launch { GoToNewsDetailsAction(fragment.appNavigator.buildBlogUrl(target.params),
                                    viewModel, { fragment.listener?.onNewsItemSelected(NewsItem(it)) },
                                    { message -> fragment.showFragmentToast(message) }
                                )() }
                            }
                            "file" -> target.params?.let { fragment.urlNavigator.navigateFromUrl(fragment.appNavigator.buildFileUrl(it)) }
                            "user" -> target.params?.let {
                                try {
                                    // Any exception from contact navigation is handled here and
                                    // never reaches the outer catch.
                                    fragment.urlNavigator.navigateFromUrl("contact://@${it.id}")
                                } catch (e: Exception) {
                                    fragment.observeErrors()
                                }
                            }
                            "workspace-list" -> target.params?.let { fragment.appNavigator.openCommunitiesList(true) }
                            "workspace" -> target.params?.let {
                                try {
                                    // Only CantAccessCommunitiesException is caught here; any
                                    // other exception falls to the outer catch.
                                    fragment.appNavigator.openCommunityDetails(it.id)
                                } catch (cantAccessCommunitiesException: CantAccessCommunitiesException) {
                                    fragment.observeErrors()
                                }
                            }
                            "workspace-requested" -> {
                                // The URL is built from the stored domain and the notification
                                // author's slug.
                                fragment.appNavigator.openUrlInBrowser("https://${fragment.appNavigator.sharedPrefsStorage.domain}/workspaces/${notification.author?.authorSlug}/members/requested")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // ModuleNotSupportedException shows the no-permission subtitle (case 5). Any
                    // other exception observes errorMessage with case 6, which takes the default
                    // String-toast branch.
                    when (e) {
                        is ModuleNotSupportedException -> fragment.observeErrors()
                        else -> fragment.viewModel.errorMessage.observe(fragment.viewLifecycleOwner,
                                NotificationsObserver(fragment, 6))
                    }
                }
            }
            // The emitted value is ignored; only the fixed read-all string is shown.
            4 -> Toast.makeText(fragment.context, R.string.notifications_read_all_message, Toast.LENGTH_SHORT).show()
            // Expects the noPermissionSubtitle String registered by observeErrors.
            5 -> fragment.showFragmentToast(t as String)
            else -> fragment.showFragmentToast(t as String)
        }
    }
}
