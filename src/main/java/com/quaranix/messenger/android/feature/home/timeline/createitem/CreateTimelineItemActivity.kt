/*
 * Edits one timeline post and hands it to CreateTimelineItemViewModel. Text edits go through the
 * text watchers, the picked file goes to viewModel.addFile, and taps on an attachment or a link
 * preview remove it from the view model. The view model's visibleUploads, linkPreviews and uiState
 * LiveData then drive the two lists and the submit item. The submit item is enabled only while the
 * state is not SENDING and the text is not blank, so the uiState observer and onCreateOptionsMenu
 * both recompute it, in whichever order they run. COMPLETED finishes the screen with RESULT_OK.
 */
package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.CommentActionListener
import app.channel.ui.UploadAdapter
import app.feature.password.StringResultListener
import app.mentions.ContactPresenter
import app.model.FileUpload
import app.timeline2.PreviewsAdapter
import app.ui.ToastShower
import app.ui3.setupAutocomplete
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import common.ui.activity.BaseActivity
import feature.timeline.post.CreateItemTextWatcher
import feature.timeline.post.LinkPreviewListener
import feature.timeline.post.ScrollToBottomAction
import feature.timeline.post.ScrollToPositionAction
import feature.timeline.post.SubmitEnabledWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Writes a post on the timeline of the sender given in the intent (extras senderId, senderName,
 * timelineType): text with mentions, attached files and the previews of the links in the text.
 * Its Koin scope (feature.timeline.post.TimelineModules) builds the view model and the lists.
 */
class CreateTimelineItemActivity : BaseActivity(), CommentActionListener, StringResultListener,
    LinkPreviewListener {

    companion object {
        /**
         * Matched in onActivityResult to tell the picker's result apart from other results, which
         * go to the superclass.
         */
        const val PICK_FILE_REQUEST_CODE = 7
    }

    val viewModel: CreateTimelineItemViewModel by viewModel()
    val adapter: UploadAdapter by inject()
    private val previewsAdapter: PreviewsAdapter by inject()
    private val attachmentsLayoutManager: LinearLayoutManager by inject(named("AttachmentsLayoutManager"))
    private val linkPreviewsLayoutManager: LinearLayoutManager by inject(named("LinkPreviewsLayoutManager"))
    private val toastShower: ToastShower by inject()
    private val contactPresenter: ContactPresenter by inject()

    /**
     * Stays null until onCreateOptionsMenu has run; the uiState observer may fire before that,
     * hence the safe calls.
     */
    var submitMenuItem: MenuItem? = null
    /**
     * Kept so that onCreateOptionsMenu, which can run after the last uiState change, applies the
     * same enabled rule.
     */
    var isSending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_timeline_item)
        val toolbar = requireViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = viewModel.senderName ?: getString(R.string.timeline_title)

        val text = requireViewById<EditText>(R.id.createTimelineItemText)
        text.addTextChangedListener(CreateItemTextWatcher(this))
        text.addTextChangedListener(SubmitEnabledWatcher(this))
        text.setupAutocomplete(contactPresenter) { ScrollToBottomAction(this).invoke() }

        val attachments = requireViewById<RecyclerView>(R.id.createTimelineItemAttachments)
        attachments.layoutManager = attachmentsLayoutManager
        attachments.adapter = adapter

        val linkPreviews = requireViewById<RecyclerView>(R.id.createTimelineItemLinkPreviews)
        linkPreviews.layoutManager = linkPreviewsLayoutManager
        linkPreviews.adapter = previewsAdapter

        val attach = requireViewById<ImageButton>(R.id.createTimelineItemAttach)
        attach.setOnClickListener {
            // Allows any MIME type, limited to content that can be opened as a stream; the chosen
            // Uri comes back in onActivityResult.
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, PICK_FILE_REQUEST_CODE)
        }
        // The timeline's image and file buttons open the editor with the picker started.
        if (savedInstanceState == null && intent.getStringExtra("key_initial_action") != null) {
            // Runs only on first creation: after a configuration change the picker would otherwise
            // open a second time.
            attach.performClick()
        }

        viewModel.visibleUploads.observe(this, Observer { uploads ->
            val position = adapter.submitAttachments(uploads)
            // A negative position from submitAttachments means there is nothing to scroll to.
            if (position >= 0) {
                ScrollToPositionAction(this, position).invoke(attachments)
            }
        })
        viewModel.linkPreviews.observe(this, Observer { previews ->
            previewsAdapter.setItems(previews)
            // Redraws every row after the items are replaced.
            previewsAdapter.notifyDataSetChanged()
        })
        viewModel.uiState.observe(this, Observer { state ->
            isSending = state == CreateTimelineItemViewModel.State.SENDING
            // Example: FAILED after SENDING sets isSending back to false, so with text still in
            // the field the submit item is enabled again and the post can be sent once more.
            submitMenuItem?.isEnabled = !isSending && text.text.isNotBlank()
            when (state) {
                CreateTimelineItemViewModel.State.COMPLETED -> {
                    // Lets the caller tell a sent post from leaving with the up button, which
                    // finishes without setting a result.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                CreateTimelineItemViewModel.State.FAILED -> toastShower.show(R.string.timeline_post_not_available_or_deleted, 1)
                else -> {}
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_timeline_item, menu)
        // The enabled state is applied here too, since the menu may be created after the last
        // uiState change.
        submitMenuItem = menu.findItem(R.id.createTimelineItemSubmit)
        submitMenuItem?.isEnabled = !isSending &&
            requireViewById<EditText>(R.id.createTimelineItemText).text.isNotBlank()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.createTimelineItemSubmit -> {
                // The text is read at the moment of the tap; the files and previews are already
                // held by the view model.
                viewModel.createPost(requireViewById<EditText>(R.id.createTimelineItemText).text.toString())
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // A cancelled pick, or a result without a Uri, falls through to the superclass.
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && uri != null) {
            viewModel.addFile(uri)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A tap on an added file removes it from the post.
     */
    override fun onMessageClicked(message: FileUpload) {
        viewModel.removeFile(message)
    }

    override fun onResult(value: String) {
        cache.openUrlInCustomTab(value)
    }

    /**
     * removeLinkPreview drops every preview equal to this one. previewUrls stays unchanged, so the
     * same text does not fetch that preview again until its URLs change.
     */
    override fun onLinkPreview(linkPreview: LinkPreviewResponse) {
        viewModel.removeLinkPreview(linkPreview)
    }
}
