/*
 * Turns LiveData emissions into updates of the timeline details screen, with the constructor's
 * kind number choosing the branch that handles every value, so one class serves as several
 * observers of the activity. Each value arrives as Any? and is cast to the type its branch
 * expects. The item branch (kind 6) stores the current item on the activity, sizes the comment and
 * social areas from the item's permissions, and swaps in a details fragment. The reload branch
 * (kind 2) reads that stored item, so it has no effect until an item has been shown.
 */
package app.timeline2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import util.showToast
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.feature.home.timeline.details.BackAction
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse
import com.quaranix.messenger.android.views.SocialComponents2
import org.jetbrains.anko.dip
import app.logging.Logger2 as Logger

class TimelineDetailsObserver(
    private val activity: TimelineDetailsActivity,
    // selects which of the activity's observers this instance acts as
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kinds 0 to 7 have their own branches; any other number, such as the 8 registered by the
        // back-action branch, shows the value as a toast and then closes the activity.
        when (kind) {
            0 -> {
                // A null value, or any response other than updated or deleted, falls to the log
                // branch; a matching response whose content is null is ignored.
                when (val response = value as WebSocketResponse?) {
                    is UpdatedResponse -> {
                        response.content?.let { content ->
                            activity.viewModel.onItemUpdated(content.id, content.data)
                        }
                    }
                    is ItemDeletedResponse -> {
                        response.content?.let { timelineItemId ->
                            activity.viewModel.onItemDeleted(timelineItemId)
                        }
                    }
                    else -> Logger.log("webSocketEvents: Unexpected WebSocket event")
                }
            }
            1 -> {
                // Only FINISH reacts: it starts observing the view model's error message with a
                // kind 8 observer, so the next error text is shown and then the activity ends.
                if (value as BackAction? == BackAction.FINISH) {
                    activity.viewModel.errorMessage.observe(activity, TimelineDetailsObserver(activity, 8))
                }
            }
            2 -> {
                val reload = value as Boolean
                if (reload) {
                    // currentItem is set only by the item branch, so a reload request before the
                    // first item arrives does nothing.
                    activity.currentItem?.timelineItem?.let { timelineItem ->
                        val viewModel = activity.viewModel
                        val senderId = activity.settings.getUserId()
                        // Comments are reloaded for the item's real target, with the signed-in
                        // user's id as sender, and then the item itself is refreshed.
                        viewModel.reloadComments(timelineItem.targetType, timelineItem.realTargetId, timelineItem.id, senderId)
                        activity.viewModel.updateItem(timelineItem)
                    }
                }
            }
            3 -> {
                val response = value as LikeCountResponse?
                if (response != null) {
                    // The count goes to the comments fragment and the liked-by-sender flag goes to
                    // the social bar; a null response leaves both unchanged.
                    val commentsFragment = activity.supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
                    commentsFragment.setLikeCount(response.count)
                    activity.findViewById<SocialComponents2>(R.id.socialComponents2).setLikeState(response.likedBySender)
                }
            }
            4 -> {
                val subscribed = value as Boolean
                activity.findViewById<SocialComponents2>(R.id.socialComponents2).setSubscribedState(subscribed)
            }
            5 -> {
                val commentsFragment = activity.supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
                commentsFragment.setCommentCount(value as Int)
            }
            // Emissions without an item payload are skipped, which leaves the current item and the
            // layout as they were.
            6 -> {
                (value as TimelineDetailsViewModel.TimelineDetailsItem).item?.let { attachment ->
                    activity.currentItem = attachment

                    val timelineItem = attachment.timelineItem
                    // A missing permission or flag counts as false, because each check compares
                    // with true.
                    val canComment = timelineItem.permissions?.comment == true
                    val canLike = timelineItem.permissions?.like == true
                    val relevantShare = timelineItem.relevantShareResponse != null
                    val reportThresholdExceeded = timelineItem.reportThresholdExceeded == true

                    val fragmentContainer = activity.findViewById<FrameLayout>(R.id.fragmentContainer)
                    val socialComponentsContainer = activity.findViewById<ConstraintLayout>(R.id.socialComponentsContainer)

                    // permissions related display
                    val fragmentContainerParams = fragmentContainer.layoutParams
                    // Example: commenting allowed with no relevant share fills the parent; only
                    // liking allowed gives a 58 dp strip; a relevant share, or neither permission,
                    // gives zero height.
                    fragmentContainerParams.height = when {
                        canComment && !relevantShare -> ViewGroup.LayoutParams.MATCH_PARENT
                        (canComment || canLike) && !relevantShare -> fragmentContainer.dip(58)
                        else -> 0
                    }
                    // Visibility is set apart from height, so an item over the report threshold
                    // hides the container even when the height rule would show it.
                    fragmentContainer.visibility = if (reportThresholdExceeded) View.GONE else View.VISIBLE

                    // The comments fragment may be absent; in that case commentability and the
                    // locked and subscribe views are left untouched.
                    with(activity.supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment?) {
                        this?.apply {
                            setCommentable(timelineItem)
                            view!!.findViewById<TextView>(R.id.lockedItem).visibility = if (relevantShare) View.VISIBLE else View.GONE
                            // The subscribe button shows only when there is no relevant share and
                            // the feature manager has subscriptions enabled.
                            view!!.findViewById<ImageView>(R.id.subscribeButton).visibility = if (relevantShare || !featureManager.areSubscriptionsEnabled()) View.GONE else View.VISIBLE
                        }
                    }

                    // the social components bar always gets a fixed height
                    socialComponentsContainer.layoutParams.height = socialComponentsContainer.dip(58)

                    // A post without a recipient uses the plain detail fragment and a post with
                    // one uses the shared-post fragment; pages and communities share one fragment,
                    // and any other type also gets the shared-post fragment.
                    val fragment: TimelineDetailsFragmentBase = when (timelineItem.itemType) {
                        TimelineItemType.EVENT -> TimelineSharedEventFragment()
                        TimelineItemType.POST -> if (timelineItem.recipient == null) {
                            TimelineDetailFragment()
                        } else {
                            SharedPostDetailsFragment()
                        }
                        TimelineItemType.WIKI -> SharedWikiPostFragment()
                        TimelineItemType.PAGE, TimelineItemType.COMMUNITY -> TimelineSharedPageFragment()
                        else -> SharedPostDetailsFragment()
                    }
                    // Each item emission replaces the details fragment, so the item shows once.
                    activity.supportFragmentManager.beginTransaction().apply {
                        replace(R.id.detailsFragmentContainer, fragment)
                        // commit schedules the replace instead of running it at once, so the view
                        // model update below runs before the new fragment is attached.
                        commit()

                        activity.viewModel.updateItem(attachment.timelineItem)
                    }
                }
            }
            7 -> {
                val text = value as String
                // Kind 7 only shows the message; unlike the fallback branch, it leaves the
                // activity open.
                activity.showToast(text)
            }
            else -> {
                val text = value as String
                activity.showToast(text)
                activity.finish()
            }
        }
    }
}
