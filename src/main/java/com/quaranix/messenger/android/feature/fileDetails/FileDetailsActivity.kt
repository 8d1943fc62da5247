/*
 * Shows one file, injected as "file", with its attachment preview, like and comment counts, and an
 * optional comment bottom sheet. The file is loaded into the view model only on first creation,
 * and live-data observers then push loaded details, like state and counts into the views. The
 * comment sheet and the bar's comment click both depend on settings.canUseTipTap(). Back first
 * collapses a full-height expanded sheet, and only a later back sends the pending comment and
 * leaves. View getters call requireViewById on every access, so they work only after
 * setContentView.
 */
package com.quaranix.messenger.android.feature.fileDetails

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.views.AttachmentDocs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.feature.fileDetails.FileDetailsClickListener
import app.feature.fileDetails.FileDetailsSheetCallback
import app.feature.fileDetails.FileDetailsViewModel
import app.feature.fileDetails.FileItem
import io.noties.markwon.Markwon
import app.image.AvatarImageLoader
import android.widget.FrameLayout
import android.widget.TextView
import com.quaranix.messenger.android.views.SocialComponents2
import app.timeline.TimelineItemListener
import app.timeline.TimelineItemOptionsCallback
import app.model.Sender
import app.moreoptions.DocumentMoreOption
import app.moreoptions.MoreOptionItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.wiki.LongClickDispatcher
import app.chat.storage.SessionPreferences
import app.ui3.copyToClipboard

class FileDetailsActivity :
    BaseActivity(),
    TimelineItemListener,
    TimelineItemOptionsCallback {

    /**
     * The same injected item feeds initView and both click handlers, so all of them refer to one
     * file.
     */
    private val fileModel by inject<FileItem>(named("file"))
    val viewModel: FileDetailsViewModel by viewModel()
    val imageLoader: AvatarImageLoader by inject()
    private val richTextRenderer: Markwon by inject()
    val prefs: SessionPreferences by inject()
    /**
     * Applied once in onCreate to the preview's AttachmentDocs; later changes to the injected
     * value are not picked up.
     */
    private val hideDownloadButton: Boolean by inject(named("hideDownloadButton"))

    override fun onItemChanged(sender: Sender) {
        cache.openSenderTarget(sender)
    }

    override fun onBackPressed() {
        val behavior = BottomSheetBehavior.from(fileDetailsFragmentContainer)
        // Both checks are needed: a sheet that is expanded but not MATCH_PARENT tall falls through
        // to normal back handling.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED && fileDetailsFragmentContainer.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Collapse the bottom sheet
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }

        // The comments fragment's sendComment runs before super.onBackPressed, so it happens
        // before the activity's default back handling.
        val commentsFragment =
            supportFragmentManager.findFragmentById(R.id.fileDetailsCommentsFragment) as CommentsFragment
        commentsFragment.sendComment()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_details)

        detail_screen_toolbar_title.text = resources.getString(R.string.file_title)
        detail_screen_toolbar_back.setOnClickListener { onBackPressed() }

        socialComponents2.subscribingSuppressed = true

        // The flag is set on the AttachmentDocs nested inside the preview container, not on the
        // container itself.
        fileAttachmentPreview.findViewById<AttachmentDocs>(R.id.timelineDetailAttachmentPreview).hideDownloadButton =
            hideDownloadButton

        // initView runs only on a first launch; after recreation the view model keeps its state.
        if (savedInstanceState == null) {
            viewModel.initView(fileModel)
        }

        viewModel.fileDetails.observe(this, app.feature.fileDetails.FileDetailsObserver(this, 0))
        // Returns early while the resource or its data is null, so the label keeps its old text
        // until details load; a count of 1 picks the singular plural form in English.
        viewModel.fileDetails.observe(this) { resource ->
            val fileComments = resource?.data?.commentCount ?: return@observe
            comments_total_count.text = resources.getQuantityString(
                R.plurals.comments_total_count_details,
                fileComments,
                fileComments
            )
        }

        // The like state is read from likeCount, not from the emitted result, and the like button
        // is re-enabled after each result arrives.
        viewModel.likeResult.observe(this) { isLiked ->
            socialComponents2.setLikeState(viewModel.likeCount.value?.likedBySender == true)
            socialComponents2.isLikeEnabled = true
        }

        // Both the sheet's visibility and the bar's comment click depend on this setting, so
        // without it the comments cannot be opened from here.
        fileDetailsFragmentContainer.visibility = if (viewModel.settings.canUseTipTap()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (viewModel.settings.canUseTipTap()) {
            socialComponents2.setOnClickListener {
                onCommentsClicked(fileModel)
            }
        }
        socialComponents2.setOnLikeClickListener {
            onLikeClicked(fileModel)
        }
        socialComponents2.setOnLikeCountListener(LongClickDispatcher(this))

        BottomSheetBehavior.from(fileDetailsFragmentContainer).addBottomSheetCallback(
            FileDetailsSheetCallback(this)
        )

        // The like count response gives the count and whether the user likes the file.
        viewModel.likeCount.observe(this) { likeCount ->
            socialComponents2.likeCount = likeCount.count
            socialComponents2.setLikeState(likeCount.likedBySender)
        }

        viewModel.commentCount.observe(this) { count ->
            socialComponents2.commentCount = count
        }
    }

    /**
     * Copies a link to the file onto the clipboard and deletes nothing; it
     * does nothing until file details have loaded.
     */
    override fun <T : MoreOptionItem> onCopyLink(moreOptionItem: T) {
        // File id, sender id and name come from the loaded details, not from the injected
        // fileModel.
        val file = viewModel.fileDetails.value?.data ?: return
        copyToClipboard(
            cache.buildDocumentUrl(DocumentMoreOption(file.id, file.senderId, file.name))
        )
    }

    /** Opens the comments: expands the collapsed comment sheet, or refocuses its input. */
    fun onCommentsClicked(file: FileItem) = FileDetailsClickListener(this, 1).onClick(null)

    /** Likes or unlikes the loaded file through the view model. */
    fun onLikeClicked(file: FileItem) = FileDetailsClickListener(this, 2).onClick(null)

    /**
     * Report requests are accepted and ignored.
     */
    override fun <T : MoreOptionItem> onReport(moreOptionItem: T) {}

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    // View look-ups of activity_file_details by id.
    private val detail_screen_toolbar_title: TextView get() = requireViewById(R.id.detail_screen_toolbar_title)
    private val detail_screen_toolbar_back: View get() = requireViewById(R.id.detail_screen_toolbar_back)
    private val socialComponents2: SocialComponents2 get() = requireViewById(R.id.socialComponents2)
    private val fileAttachmentPreview: View get() = requireViewById(R.id.fileAttachmentPreview)
    private val comments_total_count: TextView get() = requireViewById(R.id.comments_total_count)
    private val fileDetailsFragmentContainer: FrameLayout get() = requireViewById(R.id.fileDetailsFragmentContainer)
}
