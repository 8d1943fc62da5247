/*
 * Builds the chat screen with Anko: a coordinator layout holding a fixed app bar, then a relative
 * layout with the input container pinned to the bottom, the message list between the bar and the
 * input, and centred loading and empty texts, plus a floating holder anchored above the input.
 * Each view is stored in a lateinit field while it is built, so these fields can be read only
 * after createView has run. The pagedListUIState property delegates to a ViewStateHolder built
 * from the three show functions, each of which leaves exactly one of loading text, empty text and
 * message list visible.
 */
package app.channel.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.ItemSpacingDecoration
import app.analytics.setBackgroundColorRes
import app.paging.ViewStateHolder
import app.ui3.ActionCallbackHolder
import app.ui3.ChatBoxView
import app.ui3.SpinnerView
import app.ui3.actionCallbackHolder
import app.ui3.chatBox
import app.ui3.toolbarContainer
import com.quaranix.esa.engage.android.R
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.*
import org.jetbrains.anko.design._CoordinatorLayout
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.recyclerview.v7.recyclerView

class ChatLayoutBuilder : AnkoComponent<MessagesActivityBase> {

    lateinit var titleView: TextView
    lateinit var subTitleView: TextView
    lateinit var messageListView: RecyclerView
    lateinit var attachmentUploadsRecyclerView: RecyclerView
    lateinit var scrollToUnreadCountView: ActionCallbackHolder
    lateinit var chatBox: ChatBoxView

    /** The built layout itself: its views are read as binding.chatBox and so on. */
    val binding: ChatLayoutBuilder get() = this

    lateinit var connectionStatusView: SpinnerView
    lateinit var loadingStateView: View
    lateinit var emptyStateView: View
    lateinit var inputContainer: ViewGroup

    /**
     * The three show functions read lateinit views, so they must not run before createView has
     * assigned those views.
     */
    private val pagedListStateHolder = ViewStateHolder(
        ::showLoadingState,
        ::showEmptyState,
        ::showFilledState
    )

    override fun createView(ui: AnkoContext<MessagesActivityBase>): View = with(ui) {

        // 65 dp is converted to pixels for this context and used as the chat box's minimum height.
        val minimumSize = dip(65)

        coordinatorLayout {
            id = R.id.coordinator_layout_chat
            lparams(matchParent, matchParent)

            val appBar = appBarLayout {
                id = R.id.channel_activity_app_bar

                toolbarContainer(ChannelToolbarBuilder(ui, this@ChatLayoutBuilder))
                    .lparams(width = matchParent) {
                        // With no scroll flags the toolbar stays in place while the message list
                        // scrolls.
                        scrollFlags = 0
                    }
            }.lparams(width = matchParent)

            relativeLayout {
                // Input container
                linearLayout {
                    // The id is required because the message list's above() rule and the floating
                    // holder's anchorId both refer to this container by id.
                    id = R.id.channel_activity_input_container
                    backgroundResource = R.color.background_white
                    elevation = dip(8).toFloat()

                    // Contains newly added/removed attachments before sending
                    recyclerView {
                        id = R.id.channel_activity_attachment_uploads_recycler_view
                        // It starts hidden, so at first the input container holds only the chat
                        // box.
                        visibility = View.GONE
                        setBackgroundColorRes(R.color.channel_message_background_color)

                        layoutManager = owner.attachmentsLayoutManager

                        addItemDecoration(ItemSpacingDecoration(0, dip(4)))

                        adapter = owner.mediaPicker

                        attachmentUploadsRecyclerView = this
                    }.lparams(width = matchParent, height = dip(96)) {
                        topMargin = dimen(R.dimen.content_margin_half)
                        bottomMargin = dimen(R.dimen.content_margin_tiny)
                    }

                    // The send click wraps owner.messageStore in MessageClickedFunction; every
                    // other handler and the coroutine scope come straight from the owning
                    // activity.
                    chatBox = chatBox(
                        onSendClick = MessageClickedFunction(owner.messageStore),
                        onCameraClick = owner.onCameraClicked,
                        onVideoClick = owner.onVideoClicked,
                        onTextListener = owner.draftManager.textListener,
                        onFileClick = owner.onFileClicked,
                        onVoiceRecordClick = owner.onVoiceRecordClicked,
                        onUriSelected = owner.onUriSelected,
                        onVoiceRecordingChanged = owner.onVoiceRecordStopped,
                        coroutineScope = owner
                    ) {
                        id = R.id.chat_box_view
                        minimumHeight = minimumSize
                    }.lparams(width = matchParent)

                }.lparams(width = matchParent) {
                    // Pinning to the bottom gives the message list a fixed edge to sit above.
                    alignParentBottom()
                }.also {
                    inputContainer = it
                }

                // Message list
                recyclerView {
                    id = R.id.message_list_view

                    setBackgroundColorRes(R.color.channel_message_background_color)
                    layoutManager = owner.messagesLayoutManager

                    adapter = owner.contactAdapter

                    addItemDecoration(owner.mediaStore)

                    // Zero change and move durations make updated or reordered messages appear at
                    // once; if there is no item animator this block is skipped.
                    itemAnimator?.apply {
                        changeDuration = 0
                        moveDuration = 0
                    }

                    messageListView = this
                }.lparams(width = matchParent, height = matchParent) {
                    // between the app bar and the input container
                    below(appBar)
                    // This works only because inputContainer was assigned earlier in the block, so
                    // the input container must stay declared before the list.
                    above(inputContainer)
                }

                // State Views
                val loadingState = context.getString(R.string.state_messages_loading)
                // Starts hidden; only the show functions change its visibility.
                textView {
                    id = R.id.loading_list_text_view
                    visibility = View.GONE
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textAppearance = R.style.TextStyle_Engage_Smaller_Subtext

                    text = loadingState
                    loadingStateView = this
                }.lparams {
                    centerInParent()
                }

                val emptyString = context.getString(R.string.messaging_no_messages_yet)
                textView {
                    id = R.id.empty_list_state_text_view
                    visibility = View.GONE
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textAppearance = R.style.TextStyle_Engage_Smaller_Subtext
                    text = emptyString
                    emptyStateView = this
                }.lparams {
                    centerInParent()
                }
            }.lparams {
                // ScrollingViewBehavior makes the coordinator place the relative layout below the
                // app bar.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }

            frameLayout {
                // The 72 dp padding lifts the holder above the anchor point at the input
                // container's top edge.
                bottomPadding = dip(72)

                // Clicking scrolls the message list to position 0. Visibility is computed once
                // here, from whether the list can still scroll down, and this block sets it
                // nowhere else.
                scrollToUnreadCountView = actionCallbackHolder({ ui.owner.messagesController.scrollToPosition(0) }) {
                    visibility = if (messageListView.canScrollVertically(1)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            }.lparams {
                anchorId = inputContainer.id

                // The holder sits at the top end corner of the input container.
                anchorGravity = Gravity.TOP or Gravity.END
            }

        }.also {
            // re-apply the current state to the freshly created views
            pagedListUIState = pagedListUIState
        }
    }

    /**
     * Shows only the loading text; the empty text and the list are removed from layout.
     */
    private fun showLoadingState(){
        loadingStateView.visibility = View.VISIBLE
        emptyStateView.visibility = View.GONE
        messageListView.visibility = View.GONE
    }

    private fun showEmptyState(){
        emptyStateView.visibility = View.VISIBLE
        messageListView.visibility = View.GONE
        loadingStateView.visibility = View.GONE
    }

    private fun showFilledState(){
        messageListView.visibility = View.VISIBLE
        emptyStateView.visibility = View.GONE
        loadingStateView.visibility = View.GONE
    }

    /**
     * Reads and writes go through pagedListStateHolder, whose setter is expected to call the
     * matching show function.
     */
    var pagedListUIState by pagedListStateHolder
}
