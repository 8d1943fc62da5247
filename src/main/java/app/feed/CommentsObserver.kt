/*
 * Applies values observed by the comments screen to its views and view model, with the
 * constructor's kind choosing the branch: 0 attachment uploads, 1 the paged comment list, 2
 * comment websocket events, 3 whether likes are allowed, 4 whether comments are allowed, 5 like
 * websocket events, and any other kind a toast message. Each branch reads its views through
 * fragment.view!!, so the observer must only fire while the fragment has a view. Data writes such
 * as adding, deleting, updating or flagging comments and updating likes are started with launch on
 * the view model rather than run inline, after the count and visibility changes made directly on
 * the views.
 */
package app.feed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.SessionPreferences
import app.mentions.ContactPresenter
import app.model.FileUpload
import app.ui3.NoOpAction
import app.ui3.fadeIn
import app.ui3.postAfterItemAnimations
import app.ui3.setupAutocomplete
import app.util.showFragmentToast
import app.util.RecyclerViewUtils
import app.logging.Logger2
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsAdapter
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.views.EditTextWithCommitContent
import com.quaranix.messenger.android.views.InputBox
import com.quaranix.messenger.android.views.SocialComponents2
import kotlinx.coroutines.launch

// One observer type for the comment screen; kind selects which observed value it handles.
class CommentsObserver(
    val fragment: CommentsFragment,
    val kind: Int
) : Observer<Any?> {
    /**
     * Every branch casts value to a non-null type, so a null or a value of the wrong type for this
     * kind throws instead of being ignored.
     */
    override fun onChanged(value: Any?){
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val uploads = value as List<FileUpload>
                val attachmentsAdapter = fragment.getAttachmentsAdapter()
                // submitAttachments returns a position or -1; a real position is handed to
                // ScrollToPositionAction and posted to run after item animations, while -1 falls
                // back to notifyDataSetChanged on the same adapter.
                val position = attachmentsAdapter.submitAttachments(uploads)
                if (position != -1){
                    val attachmentUploadsRecyclerView = fragment.view!!.findViewById<RecyclerView>(R.id.attachmentUploadsRecyclerView)
                    val scroll = ScrollToPositionAction(fragment, position)
                    attachmentUploadsRecyclerView.postAfterItemAnimations(scroll)
                } else fragment.getAttachmentsAdapter().notifyDataSetChanged()
                val attachmentUploadsRecyclerView = fragment.view!!.findViewById<RecyclerView>(R.id.attachmentUploadsRecyclerView)
                // The attachment strip is hidden whenever the list is empty, e.g. after the last
                // attachment is removed.
                attachmentUploadsRecyclerView.visibility = if (uploads.isNotEmpty())
                    View.VISIBLE else View.GONE
                val inputBox = fragment.view!!.findViewById<InputBox>(R.id.inputBox)
                if (uploads.isNotEmpty()){
                    // Still uploading while any attachment is not yet uploaded
                    var uploadingAttachments = false
                    // Trace: states [UPLOADED, not uploaded, UPLOADED] leave the flag false on the
                    // first item, set it true on the second, and the loop stops there; a list that
                    // is all UPLOADED runs out the iterator with the flag false.
                    val iterator = uploads.iterator()
                    do {
                        if (!iterator.hasNext()){
                            break
                        }
                        val upload = iterator.next()
                        uploadingAttachments =
                            upload.uploadState != UploadState.UPLOADED
                    } while (!uploadingAttachments)
                    inputBox.uploadingAttachments = uploadingAttachments
                } else inputBox.uploadingAttachments = false
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val commentList = value as PagedList<Any?>
                val commentListView = fragment.view!!.findViewById<View>(R.id.commentList)
                // canScrollUp is sampled before submitList, so it reflects the list as shown
                // before this update; the result and the new list go to FilePickerClickListener,
                // which submitList runs as its commit callback.
                val scrollToTop = RecyclerViewUtils.canScrollUp(commentListView as RecyclerView)
                @Suppress("UNCHECKED_CAST")
                val adapter = fragment.commentsAdapter as CommentsAdapter as PagedListAdapter<Any?, *>
                val callback = FilePickerClickListener(fragment, scrollToTop, commentList)
                adapter.submitList(commentList, callback)
            }

            2 -> {
                val websocketData = value as WebSocketResponse
                Logger2.log("WebSocket comment event received: $websocketData")
                if (websocketData is WebSocketResponse.CommentWebSocketResponse.Created){
                    val textView = fragment.view!!.findViewById<TextView>(R.id.commentCount)
                    // Empty count text counts as zero comments, so the first Created event shows
                    // 1; otherwise the shown number is incremented, e.g. "4" becomes 5, and the
                    // same value goes to both setCommentCount2 and onCommentCountChanged.
                    if (!textView.text.isNullOrEmpty()){
                        val countView = fragment.view!!.findViewById<TextView>(R.id.commentCount)
                        val currentCount = countView.text.toString().toInt()
                        val updatedCount: Int =
                            currentCount + 1
                        fragment.setCommentCount2(updatedCount)
                        fragment.onCommentCountChanged.invoke(updatedCount)
                    } else {
                        fragment.setCommentCount2(1)
                        fragment.onCommentCountChanged.invoke(1)
                    }
                    val viewModel = fragment.getViewModel()
                    val comment = websocketData.content
                    if (comment != null) {
                        // With null content the comment is not added, but the count above has
                        // already been raised and the timeline item is still reloaded below.
                        viewModel.launch { viewModel.addComment(comment) }
                    }
                    val llm = fragment.commentsLayoutManager as LinearLayoutManager
                    // A first visible position above 0 means position 0 is scrolled out of view;
                    // -1, returned when nothing is laid out, is handled like being at the top and
                    // sets isLoaded.
                    if (llm.findFirstVisibleItemPosition() > 0){
                        val comment1 = websocketData.content
                        val user = comment1?.author
                        val userId = user?.id
                        val sharedPrefs = fragment.sharedPrefs as SessionPreferences
                        val sharedId = sharedPrefs.getUserId()
                        // With null content the author id is null, so the event counts as from
                        // another user unless getUserId also returns null.
                        val fromOtherUser = userId != sharedId
                        if (fromOtherUser){
                            val visibility = fragment.view!!.findViewById<FrameLayout>(R.id.scrollToBottomOverlay).visibility
                            val overlayHidden = visibility != View.VISIBLE
                            // fadeIn(200) runs only when the overlay is not already VISIBLE, so
                            // repeated events while scrolled away do not restart it; in that
                            // already-visible case isLoaded is left unchanged.
                            if (overlayHidden){
                                val overlay = fragment.view!!.findViewById<View>(R.id.scrollToBottomOverlay)
                                overlay.fadeIn(200)
                                fragment.launch { fragment.updateScrollToBottomOverlay() }
                            }
                        }
                        else fragment.isLoaded = true
                    }
                    else fragment.isLoaded = true
                    // loadTimelineItem is launched for every Created event, whatever the content
                    // or the scroll state.
                    val currentViewModel = fragment.getViewModel()
                    currentViewModel.launch { currentViewModel.loadTimelineItem() }
                }
                else if (websocketData is WebSocketResponse.CommentWebSocketResponse.Deleted){
                    val textView = fragment.view!!.findViewById<TextView>(R.id.commentCount)
                    if (!textView.text.isNullOrEmpty()) {
                        val countView = fragment.view!!.findViewById<TextView>(R.id.commentCount)
                        val updatedCount = countView.text.toString().toInt() - 1
                        // Deleting from "0" would give -1, which is clamped to 0; empty count text
                        // leaves the count untouched, while the deletion itself below still runs.
                        val updatedCount2 = updatedCount.coerceAtLeast(0)
                        fragment.setCommentCount2(updatedCount2)
                        fragment.onCommentCountChanged.invoke(updatedCount2)
                    }
                    val viewModel = fragment.getViewModel()
                    val commentId = websocketData.content
                    if (commentId != null) {
                        viewModel.launch { viewModel.deleteComment(commentId) }
                    }
                }
                else if (websocketData is WebSocketResponse.CommentWebSocketResponse.Updated){
                    val viewModel = fragment.getViewModel()
                    val updatedComment = websocketData.content
                    if (updatedComment != null) {
                        viewModel.launch { viewModel.updateComment(updatedComment) }
                    }
                } else if (websocketData is WebSocketResponse.CommentWebSocketResponse.Reported){
                    // The content is logged first and then, only when non-null, passed to
                    // flagComment.
                    val arg = websocketData.content
                    Logger2.log("Comment Reported for: $arg")
                    val viewModel = fragment.getViewModel()
                    val reportedComment = websocketData.content
                    if (reportedComment != null) {
                        viewModel.launch { viewModel.flagComment(reportedComment) }
                    }
                } else Logger2.log("WebSocket comment event is unknown")
            }

            3 -> {
                val allowLikes = value as Boolean
                val likeCount = fragment.view!!.findViewById<TextView>(R.id.likeCount)
                // The like count text and the likesAllowed flag on socialComponents2 follow the
                // same Boolean.
                likeCount.visibility = if (allowLikes)
                    View.VISIBLE else View.GONE
                val socialComponents = fragment.view!!.findViewById<SocialComponents2>(R.id.socialComponents2)
                socialComponents.likesAllowed = allowLikes
            }

            4 -> {
                val allowComments = value as Boolean
                val socialComponents = fragment.view!!.findViewById<SocialComponents2>(R.id.socialComponents2)
                socialComponents.commentsAllowed = allowComments
                // One visibility value drives the comment list, input box and drag handle
                // together, so disallowing comments hides all three.
                val visibility = if (allowComments)
                    View.VISIBLE else View.GONE
                val list = fragment.view!!.findViewById<RecyclerView>(R.id.commentList)
                list.visibility = visibility
                val inputBox = fragment.view!!.findViewById<InputBox>(R.id.inputBox)
                inputBox.visibility = visibility
                val dragHandle = fragment.view!!.findViewById<View>(R.id.socialComponentDragHandle)
                dragHandle.visibility = visibility
                // Autocomplete is attached only when comments are allowed and the contacts feature
                // is on, and again on every true emission; a false value does not detach it.
                if (allowComments && fragment.featureManager.hasContactsFeature())
                    fragment.view!!.findViewById<InputBox>(R.id.inputBox)
                        .findViewById<EditTextWithCommitContent>(R.id.messageInputView)
                        .setupAutocomplete(fragment.contactPresenter as ContactPresenter, NoOpAction)
            }

            5 -> {
                val websocketData = value as WebSocketResponse
                // Timeline and file likes go straight to view model methods, while comment likes
                // go through updateCommentLike2; all three read target id, sender id, count and
                // created from a non-null content, and like.created fills the likedBySender
                // parameter of updateCommentLike2.
                if (websocketData is WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse){
                    val like = websocketData.content
                    if (like != null) {
                        val viewModel = fragment.getViewModel()
                        val itemId = like.target.id
                        val senderId = like.sender.id
                        val count = like.count
                        val created = like.created
                        viewModel.launch { viewModel.updateTimelineLike(itemId, senderId, created, count) }
                    }
                } else if (websocketData is WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse){
                    val like = websocketData.content
                    if (like != null) {
                        val viewModel = fragment.getViewModel()
                        val itemId = like.target.id
                        val senderId = like.sender.id
                        val count = like.count
                        val created = like.created
                        viewModel.launch { updateCommentLike2(viewModel, itemId, senderId, created, count) }
                    }
                } else if (websocketData is WebSocketResponse.FileLikeWebSocketResponse.LikeResponse){
                    val like = websocketData.content
                    if (like != null) {
                        val viewModel = fragment.getViewModel()
                        val itemId = like.target.id
                        val senderId = like.sender.id
                        val count = like.count
                        val created = like.created
                        viewModel.launch { viewModel.updateFileLike(itemId, senderId, created, count) }
                    }
                } else Logger2.log("Not supported response of type: ${websocketData.type} received")
            }

            else -> {
                // Any kind outside 0 to 5, negatives included, treats the value as toast text.
                val text = value as String
                fragment.showFragmentToast(text)
            }
        }
    }
}
