/*
 * One Observer class serves several LiveData streams of a timeline screen, picking its behaviour
 * from the kind integer given at construction. Kinds 0 and 1 show a message, 5 handles WebSocket
 * timeline events, 4 drives the refresh spinner, 3 submits a paged list, 2 controls the item-count
 * badge, and any other kind treats a true value as a refresh trigger. Each branch casts obj to the
 * type it expects, so an instance registered on a stream of another type throws
 * ClassCastException. Every branch runs inside with(fragment), using the fragment's viewModel,
 * adapter and view, and the view lookups with !! throw when the fragment has no view.
 */
package app.timeline

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.storage.TimelineListItem
import app.model.TimelineItem
import app.logging.Logger2
import app.ui3.fadeIn
import app.ui3.fadeOut
import app.ui3.postAfterItemAnimations
import app.util.isScrolledToTop
import app.util.requireValue
import ui.showMessage
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse

class TimelineObserver(val fragment: TimelineFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        with(fragment) {
            when (kind) {
                // The cast to non-null String throws if the emitted value is null.
                0 -> showMessage(fragment, obj as String)

                1 -> showMessage(fragment, obj as String)

                5 -> {
                    // Every event type except ItemShared is ignored when its content is null.
                    // ItemShared changes the counter regardless.
                    when (val webSocketResponse = obj as WebSocketResponse) {
                        is WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse -> {
                            webSocketResponse.content?.let {
                                viewModel.onLikeUpdated(
                                    itemId = it.target.id,
                                    senderId = it.sender.id,
                                    isLike = it.created,
                                    count = it.count
                                )
                            }
                        }

                        is WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse -> {
                            webSocketResponse.content?.let {
                                viewModel.onReport(it)
                            }
                        }

                        is WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse -> {
                            webSocketResponse.content?.let {
                                viewModel.onDelete(it)
                                val currentNewPostCount = viewModel.newPostCountObservable.value
                                // The counter is decremented only while positive, so it never
                                // drops below zero: 3 becomes 2, while 0 or null is left as is.
                                if ((currentNewPostCount ?: 0) > 0) {
                                    viewModel.newPostCountObservable.value = currentNewPostCount?.minus(1)
                                }
                            }
                        }

                        is WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated -> {
                            webSocketResponse.content?.let {
                                val currentNewPostCount = viewModel.newPostCountObservable.value
                                // A null counter starts at 1. Otherwise it is incremented, for
                                // example 4 becomes 5.
                                viewModel.newPostCountObservable.value = currentNewPostCount?.plus(1) ?: 1
                                // Only the id and the token of the new item are known here
                                viewModel.onItemChanged(
                                    TimelineListItem(
                                        TimelineItem().copy(
                                            id = it.id,
                                            subscriptionToken = it.token
                                        ),
                                        null
                                    )
                                )
                            }
                        }

                        is WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse -> {
                            webSocketResponse.content?.let {
                                viewModel.onItemUpdated(
                                    itemId = it.id,
                                    timelineData = it.data
                                )
                            }
                        }

                        is WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared -> {
                            val currentNewPostCount = viewModel.newPostCountObservable.value
                            viewModel.newPostCountObservable.value = currentNewPostCount?.plus(1) ?: 1
                        }
                        else -> {
                            Logger2.log("webSocketEvents: Unexpected WebSocket event")
                        }
                    }
                }

                4 -> {
                    // Shows or hides the pull-to-refresh spinner from the emitted Boolean.
                    view?.findViewById<SwipeRefreshLayout>(R.id.timelineSwipeRefreshLayout)!!.isRefreshing =
                        obj as Boolean
                }

                3 -> {
                    @Suppress("UNCHECKED_CAST")
                    val items = obj as PagedList<TimelineListItem>?
                    if (items != null) {
                        // Ordinals 0 and 1 defer to the permission argument, and ordinal 2 always
                        // shows the list. Any other ordinal leaves visibility unchanged.
                        when (viewModel.loadState.requireValue().ordinal) {
                            0, 1 -> setPermissionVisibility(fragment)
                            2 -> {
                                view?.findViewById<View>(R.id.timelineEmptyState)!!.visibility =
                                    View.GONE
                                view?.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)!!.visibility =
                                    View.VISIBLE
                            }
                        }

                        // This is true when the list is at the top or has no items yet, and it
                        // must be read before submitList changes the item count.
                        val wasListEmpty =
                            view?.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)!!.isScrolledToTop() ||
                                    adapter.itemCount == 0
                        adapter.submitList(items)

                        // The scroll to top is posted until item animations finish, so it runs
                        // after the new list is laid out. It happens when the user was already at
                        // the top or the list was empty, or when the snackbar flag asked for it.
                        if (wasListEmpty || viewModel.showNewTimelineItemSnackBar.value == true) {
                            view?.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)!!
                                .postAfterItemAnimations(ScrollToTopOnAnimationFinished)
                        }

                        // Both flags are cleared after each non-null list, so a pending snackbar
                        // scroll is used only once.
                        viewModel.isLoading.value = false
                        viewModel.showNewTimelineItemSnackBar.value = false
                    }
                }

                2 -> {
                    val item_count_text_view =
                        view?.findViewById<TextView>(R.id.itemCountTextView)!!

                    // The badge fades in only on the user's own personal timeline with a positive
                    // count. Every other case fades it out to GONE, and on other timelines obj is
                    // not even read.
                    if (viewModel.isOwnPersonalTimeline()) {
                        val itemCount: Int = obj as Int
                        if (itemCount > 0) {
                            item_count_text_view.fadeIn()
                        } else {
                            item_count_text_view.fadeOut(visibility = View.GONE)
                        }
                    } else {
                        item_count_text_view.fadeOut(visibility = View.GONE)
                    }

                    // The click listener is reattached on every emission, whether or not the badge
                    // is visible.
                    item_count_text_view.setOnClickListener(
                        ActionClickListener2(
                            fragment,
                            item_count_text_view
                        )
                    )
                }

                else -> {
                    // The cast means a null value here throws instead of being ignored.
                    if (obj as Boolean && viewModel.isOwnPersonalTimeline()) {
                        viewModel.refreshTimeline()
                    }
                }
            }
        }
    }

    /**
     * If arguments are missing, hasAccess is null. If the key is absent, getBoolean returns false.
     * Either way the empty state is shown and the list is hidden.
     */
    private fun setPermissionVisibility(fragment: TimelineFragment) {
        val hasAccess = fragment.arguments?.getBoolean("createTimelineItemPermission")

        fragment.view?.findViewById<View>(R.id.timelineEmptyState)!!.visibility =
            if (hasAccess == true) View.GONE else View.VISIBLE
        fragment.view?.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)!!.visibility =
            if (hasAccess == true) View.VISIBLE else View.GONE
    }
}
