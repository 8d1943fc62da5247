/*
 * Runs a comment screen for one commentable item. onViewCreated wires the comment list, the
 * attachment list, the input box and the social bar, then watches six CommentsViewModel streams
 * through CommentsObserver instances told apart by their second argument. User actions arrive
 * through the listener interfaces and mostly become coroutines launched on the view model: like,
 * delete, refresh and clear uploads. Attachments come from the image picker or a document chooser
 * and return through onActivityResult by request code. The item is chosen by calling
 * setCommentable, and the setters that touch views need the view to exist.
 */
package com.quaranix.messenger.android.feature.home.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.CommentActionListener
import app.channel.ui.UploadAdapter
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.views.InputBox
import com.quaranix.messenger.android.views.SocialComponents2
import app.core.debounce
import app.core.dpToPxInt
import app.core.toJavaUri
import app.feed.CommentListItem
import app.feed.CommentSendAction
import app.feed.Commentable
import app.feed.CommentsObserver
import app.feed.CommentsViewModel
import app.ui3.fadeOut
import app.feed.DeleteCommentContinuation
import app.feed.EditCommentBottomSheet
import app.feed.LikeDislikeCommentCoroutine
import app.feed.PairListener
import app.feed.RefreshCommentsCoroutine
import app.feed.SelectionListener
import app.feed.UrlClickListener
import app.home.ClearUploadsCoroutine
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.mentions.ContactPresenter
import app.model.FileUpload
import app.model.News
import app.model.Sender
import app.navigation2.BaseFragment
import app.navigation2.FeatureManager
import app.navigation2.UrlNavigator
import app.observer.ViewClickHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.feature.password.StringResultListener
import com.github.dhaval2404.imagepicker.ImagePicker.Builder as FilePicker
import app.ui.decoration.BottomItemDecoration
import app.recyclerview.LiveDataBinder
import com.github.dhaval2404.imagepicker.constant.ImageProvider as PickerSource
import app.chat.storage.SessionPreferences
import app.timeline.TimelineItemListener
import app.ui3.UriSelectionListener

class CommentsFragment :
    BaseFragment(),
    StringResultListener,
    CommentActionListener,
    UriSelectionListener,
    SelectionListener,
    UrlClickListener,
    PairListener,
    TimelineItemListener {
    /**
     * Both layout managers come from Koin by qualifier name, and the two names must stay distinct,
     * since one LinearLayoutManager cannot be attached to two RecyclerViews at once.
     */
    private val attachmentsLayoutManager by
    inject<LinearLayoutManager>(named("AttachmentsLayoutManager"))

    @get:JvmName("attachmentsAdapterValue")
    private val attachmentsAdapter by
    inject<UploadAdapter>()

    /**
     * updateScrollToBottomOverlay polls this to see when the list is back at its first item.
     */
    val commentsLayoutManager by
    inject<LinearLayoutManager>(named("CommentsLayoutManager"))

    internal val commentsAdapter by
    inject<CommentsAdapter>()

    val sharedPrefs by
    inject<SessionPreferences>()

    val featureManager by inject<FeatureManager>()

    @get:JvmName("viewModelValue")
    private val viewModel by viewModel<CommentsViewModel>()

    /**
     * Set to true only by updateScrollToBottomOverlay once the overlay is hidden, and never reset
     * here.
     */
    var isLoaded = false

    private val settings by inject<ContactPresenter>()

    /** The presenter of mention suggestions for the comment input. */
    internal val contactPresenter: ContactPresenter
        get() = settings

    /**
     * A no-op by default; setCountChangedListener replaces it and onCommentCountChanged exposes
     * it.
     */
    var countChangedListener: (Int) -> Unit = {}

    /**
     * Starts as the default News, so the first setCommentable with any other item loads comments,
     * while passing an equal item loads nothing.
     */
    private var commentable: Commentable = News.defaultInstance

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_comments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.attachmentUploadsRecyclerView).apply {
            layoutManager = attachmentsLayoutManager
            adapter = attachmentsAdapter

            addItemDecoration(BottomItemDecoration(0, 4.dpToPxInt()))
        }

        view.findViewById<RecyclerView>(R.id.commentList).apply {
            layoutManager = commentsLayoutManager
            adapter = commentsAdapter
            // The binder receives the fragment, the list and the comments LiveData together.
            LiveDataBinder(this@CommentsFragment, this, viewModel.comments)
        }

        view.findViewById<InputBox>(R.id.inputBox).apply {
            onInputBoxListener = this@CommentsFragment
            sendButtonClickHandler = CommentSendAction(this@CommentsFragment)
        }

        view.findViewById<FrameLayout>(R.id.scrollToBottomOverlay).apply {
            setOnClickListener(ViewClickHandler(this@CommentsFragment))
        }

        view.findViewById<SocialComponents2>(R.id.socialComponents2).apply {
            // The social bar's drag handle, container and top divider are forced visible on this
            // screen.
            findViewById<View>(R.id.socialComponentDragHandle).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.socialComponentsContainer).visibility = View.VISIBLE
            findViewById<View>(R.id.socialComponentTopDivider).visibility = View.VISIBLE
        }

        // Every observer is tied to viewLifecycleOwner, so it stops with the view and is
        // registered again on the next onViewCreated; bottom-scroll events are debounced by 150 ms
        // first.
        viewModel.bottomScroll.debounce(150L).observe(
            viewLifecycleOwner,
            CommentsObserver(this, 0)
        )
        // distinctUntilChanged lets the first list through, then drops emissions equal to the
        // previous one, so observer 1 runs only on real changes.
        viewModel.comments.distinctUntilChanged().observe(
            viewLifecycleOwner,
            CommentsObserver(this, 1)
        )
        viewModel.likeCount.observe(
            viewLifecycleOwner,
            CommentsObserver(this, 2)
        )
        viewModel.commentCount.observe(
            viewLifecycleOwner,
            CommentsObserver(this, 3)
        )
        viewModel.commentsAllowed.observe(
            viewLifecycleOwner,
            CommentsObserver(this, 4)
        )
        viewModel.loading.observe(
            viewLifecycleOwner,
            CommentsObserver(this, 5)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, such as a cancel, is passed to super untouched.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    GALLERY_REQUEST_CODE,
                    CAMERA_REQUEST_CODE,
                    -> {
                        // Gallery and camera results share this path: the returned Uri's path is
                        // parsed again, a parse failure is only logged, and missing data adds
                        // nothing.
                        data?.data?.path?.let { path ->
                            try {
                                viewModel.addFile(Uri.parse(path))
                            } catch (e: Exception) {
                                Logger2.log("Uri could not be parsed")
                            }
                        }
                    }
                    FILE_REQUEST_CODE -> {
                        // A multiple selection arrives in clipData, so a count of 3 makes three
                        // addFileFromUri calls; with no clipData or an empty one, the single data
                        // Uri is used instead.
                        val count = data?.clipData?.itemCount ?: 0

                        if (count > 0) {
                            data?.clipData?.let {
                                for (i in 0 until count) {
                                    viewModel.addFileFromUri(it.getItemAt(i).uri.toJavaUri(), true)
                                }
                            }
                        } else {
                            data?.data?.toJavaUri()?.let {
                                viewModel.addFileFromUri(it, true)
                            }
                        }
                    }
                    else -> super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun openGallery() {
        // Gallery and camera use the same builder and differ only in provider and request code,
        // which onActivityResult reads back.
        FilePicker(this)
            .apply {
                provider(PickerSource.GALLERY)
                compress(1024)
            }
            .start(GALLERY_REQUEST_CODE)
    }

    override fun openCamera() {
        FilePicker(this)
            .apply {
                provider(PickerSource.CAMERA)
                compress(1024)
            }
            .start(CAMERA_REQUEST_CODE)
    }

    override fun openFilePicker() {
        // Opens a document chooser for any MIME type with multiple selection allowed, and its
        // result comes back under FILE_REQUEST_CODE.
        Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            type = "*/*"

            startActivityForResult(this, FILE_REQUEST_CODE)
        }
    }

    override fun onResult(url: String) {
        // A failure to open the URL goes to the view model's error handler instead of being
        // thrown.
        try {
            urlNavigator.openUrl(url)
        } catch (ex: Exception) {
            viewModel.errorHandler.handle(ex)
        }
    }

    override fun onFileSelected(uri: Uri) {
        viewModel.addFileFromUri(uri.toJavaUri(), true)
    }

    override fun onMessageClicked(upload: FileUpload) {
        viewModel.removeFile(upload)
    }

    override fun onUrlClicked(commentId: String) {
        // Launches DeleteCommentContinuation for the given comment id; showCommentOptions routes
        // its delete action here.
        viewModel.launch(block = DeleteCommentContinuation(viewModel, commentId))
    }

    override fun onPairSelected(downloadUrl: String, second: String?) {
        appNavigator.openRemoteImage(downloadUrl, second)
    }

    override fun onSelected(commentItem: CommentListItem) {
        // The first argument is the new like state: likedBySender true gives false (unlike), false
        // gives true, and a null likeCount gives false.
        viewModel.launch(
            block = LikeDislikeCommentCoroutine(
                commentItem.comment.likeCount?.let { !it.likedBySender } ?: false,
                viewModel,
                TargetTypeEnum.COMMENT,
                commentItem.comment.id,
                sharedPrefs.userId
            )
        )
    }

    override fun onItemChanged(sender: Sender) {
        // If navigating to the sender fails, the fragment subscribes to senderEvents with observer
        // index 6 instead.
        try {
            appNavigator.openSenderTarget(sender)
        } catch (e: Exception) {
            viewModel.senderEvents.observe(viewLifecycleOwner, CommentsObserver(this, 6))
        }
    }

    fun sendComment() {
        // view!! throws if this runs with no view; the input is cleared before the uploads are
        // cleared.
        view!!.findViewById<InputBox>(R.id.inputBox).message = ""
        viewModel.launch(block = ClearUploadsCoroutine(viewModel))
    }

    fun setLikeCount2(likeCount: Int) {
        // Like setCommentCount2, this needs a live view and throws through view!! without one.
        view!!.findViewById<SocialComponents2>(R.id.socialComponents2).likeCount = likeCount
    }

    fun setCommentCount2(commentCount: Int) {
        view!!.findViewById<SocialComponents2>(R.id.socialComponents2).commentCount = commentCount
    }

    fun setCommentable(commentable: Commentable) {
        // The comparison uses equals, so an equal item skips both the reload and the LiveData
        // update.
        if (this.commentable != commentable) {
            this.commentable = commentable
            viewModel.launch(block = RefreshCommentsCoroutine(viewModel, commentable))
            // LiveData.setValue must run on the main thread, so setCommentable must be called
            // there.
            viewModel.commentableLiveData.setValue(commentable)
        }
    }

    /** The comments' view model, for the screen's observers. */
    fun getViewModel(): CommentsViewModel = viewModel

    /** The adapter of the comment's attachment uploads. */
    fun getAttachmentsAdapter(): UploadAdapter = attachmentsAdapter

    /** Told of each change of the comment count. */
    val onCommentCountChanged: (Int) -> Unit
        get() = countChangedListener

    /**
     * Keeps the scroll-to-bottom overlay up until the list is back at its start, then hides it.
     */
    suspend fun updateScrollToBottomOverlay() {
        // Polls every 500 ms: with position 3 it keeps waiting, and it stops at 0, or at -1 when
        // no item is visible.
        while (commentsLayoutManager.findFirstVisibleItemPosition() > 0) {
            kotlinx.coroutines.delay(500)
        }
        // The view may be gone by the time polling ends, so the fade is skipped then, but isLoaded
        // is still set.
        view?.findViewById<View>(R.id.scrollToBottomOverlay)?.fadeOut()
        isLoaded = true
    }

    /** Loads the shown item's comments again when [refresh] is true. */
    fun sendRefreshData(refresh: Boolean) {
        // Reloads the current commentable; false does nothing.
        if (refresh) viewModel.launch(block = RefreshCommentsCoroutine(viewModel, commentable))
    }

    /**
     * These two forward to the ...2 setters and carry the same need for a live view.
     */
    fun setLikeCount(likeCount: Int) = setLikeCount2(likeCount)

    fun setCommentCount(commentCount: Int) = setCommentCount2(commentCount)

    /** Sets what is told of a changed comment count (countChangedListener). */
    @JvmName("applyCountChangedListener")
    fun setCountChangedListener(listener: (Int) -> Unit) {
        countChangedListener = listener
    }

    /** Offers the comment's options in a bottom sheet; its delete action goes to onUrlClicked. */
    fun showCommentOptions(item: CommentListItem) {
        EditCommentBottomSheet { onUrlClicked(item.comment.id) }
            .show(childFragmentManager, "EditCommentBottomSheetFragment")
    }

    /** Shows the sheet of the users who like the comment. */
    fun showCommentLikes(item: CommentListItem) {
        appNavigator.openLikesDialogForFragment(this, TargetTypeEnum.COMMENT, item.comment.id)
    }

    /** Likes the comment, or unlikes it when it is liked already (as onSelected does). */
    fun toggleCommentLike(item: CommentListItem) {
        onSelected(item)
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * The three codes must differ, because onActivityResult chooses its handling by them.
         */
        private const val GALLERY_REQUEST_CODE = 1011
        private const val CAMERA_REQUEST_CODE = 1012
        private const val FILE_REQUEST_CODE = 1013
    }
}
